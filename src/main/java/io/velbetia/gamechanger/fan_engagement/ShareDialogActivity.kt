/*
 * Shows a dialog-style card with a fan's lineup and/or score prediction for a fixture, and lets
 * the fan share a PNG snapshot of it. onCreate reads the fixture and both predictions from
 * Serializable intent extras, then fills in the score, the lineup grid, the crests, the
 * competition badge, the date and the venue, and wires up the close and share buttons. Sharing
 * runs in order: captureScreenShot draws the share container to a bitmap, saveImageToMediaStore
 * writes it as a PNG, and shareImage opens a chooser that can read the saved content URI. The
 * three nullable fields are set once in onCreate; getFileName reads the fixture again when the
 * user shares.
 */
package io.velbetia.gamechanger.fan_engagement

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.apis.GcApiUrlsJvm
import io.velbetia.gamechanger.databinding.ActivityShareDialogBinding
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPrediction
import io.velbetia.gamechanger.fan_engagement.lineup_predictor.LineupPredictorFormationAdapter
import io.velbetia.gamechanger.models.Player
import io.velbetia.gamechanger.models.match_centre.Fixture
import io.velbetia.gamechanger.models.match_centre.ScorePrediction
import io.velbetia.gamechanger.utils.DateUtil
import io.velbetia.gamechanger.utils.ImageUtil

import java.io.FileNotFoundException

class ShareDialogActivity(

) : Activity() {
    /**
     * Set only in onCreate from intent extras; each stays null when its extra is missing or has
     * another type, and every later use tolerates that.
     */
    private var fixture: Fixture? = null
    private var lineupPrediction: LineupPrediction? = null
    private var scorePrediction: ScorePrediction? = null

    private lateinit var binding: ActivityShareDialogBinding

    companion object {
        const val PERMISSIONS_MULTIPLE_REQUEST = 123
        private const val TAG = "ShareDialogActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShareDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Replace the VM policy with an empty one
        val builder = StrictMode.VmPolicy.Builder()
        // This policy applies to the whole process, not just this activity, and stays in place
        // after it finishes.
        StrictMode.setVmPolicy(builder.build())

        // API 33+ uses the typed overload; older versions fall back to the untyped call with a
        // safe cast, so both paths yield null instead of throwing on a mismatch.
        fixture = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getSerializableExtra("FIXTURE", Fixture::class.java)
        }else{
            intent.getSerializableExtra("FIXTURE") as? Fixture
        }

        lineupPrediction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getSerializableExtra("LINEUP_PREDICTION", LineupPrediction::class.java)
        }else{
            intent.getSerializableExtra("LINEUP_PREDICTION") as? LineupPrediction
        }

        scorePrediction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getSerializableExtra("SCORE_PREDICTION", ScorePrediction::class.java)
        }else{
            intent.getSerializableExtra("SCORE_PREDICTION") as? ScorePrediction
        }

        // Both scores start hidden and are shown only when a score prediction was passed in.
        binding.lineupDialogHomeScore.visibility = GONE
        binding.lineupDialogAwayScore.visibility = GONE
        if(scorePrediction != null){
            binding.lineupDialogHomeScore.text = scorePrediction?.homePrediction.toString()
            binding.lineupDialogAwayScore.text = scorePrediction?.awayPrediction.toString()

            binding.lineupDialogHomeScore.visibility = VISIBLE
            binding.lineupDialogAwayScore.visibility = VISIBLE

            // Only the exact string "Home" tints the home score; any other value, or a null
            // fixture, tints the away score instead.
            val isHomeTeam = fixture?.homeOrAway == "Home"
            if(isHomeTeam){
                binding.lineupDialogHomeScore.setTextColor(
                    ContextCompat
                    .getColor(applicationContext, R.color.colorPrimary))
            }else{
                binding.lineupDialogAwayScore.setTextColor(
                    ContextCompat
                    .getColor(applicationContext, R.color.colorPrimary))
            }
        }

        // With no lineup prediction, the whole lineup area collapses and the adapter is never
        // built.
        if(lineupPrediction != null){
            binding.lineupDialogLineupContainer.visibility = VISIBLE
            setLineupFormation(lineupPrediction)
        }else{
            binding.lineupDialogLineupContainer.visibility = GONE
        }

        val competitionIcons = fixture?.competitionIcons
        // The badge loads only when a full-colour pill path exists, and that path is appended to
        // the image handler base URL.
        if(competitionIcons != null && competitionIcons.pillFullColour != null){
            Glide.with(this.applicationContext)
                .load(GcApiUrlsJvm.IMAGE_HANDLER_URL + competitionIcons.pillFullColour)
                .fitCenter()
                .into(binding.lineupDialogCompetition)
        }

        // A resource flag picks alternate crests; index 0 feeds the home crest view and index 1
        // the away crest view.
        val teamAltLogos = applicationContext.resources.getBoolean(R.bool.match_list_use_alt_crest)
        Glide.with(applicationContext)
            .load(ImageUtil.getTeamCrestUri(applicationContext, fixture, 0, teamAltLogos))
            .into(binding.lineupDialogHomeCrest)

        Glide.with(applicationContext)
            .load(ImageUtil.getTeamCrestUri(applicationContext, fixture, 1, teamAltLogos))
            .into(binding.lineupDialogAwayCrest)

        // Custom kick-off text wins over the formatted UTC time and time zone.
        val dateString = if(fixture?.kickOffTime_Custom != null){
            fixture?.kickOffTime_Custom
        }else{
            DateUtil.formatShareDate(fixture?.kickOffUTC, fixture?.kickOffTZ)
        }

        binding.lineupDialogDate.text = dateString

        // Venue text is set only when present; otherwise the layout's own text stays.
        fixture?.venue?.let {
            binding.lineupDialogLocation.text = it
        }

        // Closing reports RESULT_CANCELED with an empty intent to any caller waiting for a result.
        binding.lineupDialogClose.setOnClickListener{
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        }

        binding.buttonShare.setOnClickListener{
            shareLineup()
        }
    }

    private fun setLineupFormation(lineupPrediction: LineupPrediction?){
        if(lineupPrediction != null) {
            val formationPlaces = lineupPrediction.formation.formationPlaces

            binding.lineupRecycler.layoutManager = LinearLayoutManager(this)
            binding.lineupRecycler.isNestedScrollingEnabled = false

            val lineupPitchHeight = resources.getDimensionPixelSize(R.dimen.line_predictor_pitch_height)

            // Each formation row gets an equal share of the pitch height
            val itemHeight = lineupPitchHeight / lineupPrediction.formation.formationPlaces.size
            val adapter = LineupPredictorFormationAdapter(
                this,
                null,
                itemHeight,
                shareDialog = true
            )
            // Each formation row becomes a list of (place, player) pairs, in formation order; a
            // place with no predicted player gets a null player, so the adapter still receives the
            // slot.
            for (rowIndex in formationPlaces.indices) {
                val row: MutableList<Pair<String, Player?>> = ArrayList()
                for (i in formationPlaces[rowIndex].indices) {
                    // Every place inside a row is asserted non-null here.
                    val formationPlace = formationPlaces[rowIndex][i]!!
                    // toMutableMap makes a fresh copy for each place, so the null entries that
                    // findPlayerInMap inserts never reach the prediction itself.
                    val player: Player? = findPlayerInMap(formationPlace, lineupPrediction.lineupPrediction.toMutableMap())
                    row.add(Pair(formationPlace, player))
                }
                adapter.addRow(row)
            }
            binding.lineupRecycler.adapter = adapter
        }
    }

    /**
     * Returns the player mapped to the place. A place that is absent is first stored with a null
     * value and then read back, so the result is null both for a missing key and for a key mapped
     * to null.
     */
    private fun findPlayerInMap(formationPlace: String, teamMap: MutableMap<String, Player?>): Player? {
        if (teamMap.containsKey(formationPlace)) {
            return teamMap[formationPlace]
        }else{
            teamMap[formationPlace] = null
            return teamMap[formationPlace]
        }
    }

    /**
     * Flow: bitmap of the share container, then a MediaStore entry, then the chooser; a failed
     * save stops with a toast and shares nothing.
     */
    private fun shareLineup(){
        val container = binding.shareImageContainer
        val bitmap = captureScreenShot(container)

        val screenShotUri = saveImageToMediaStore(applicationContext.applicationContext.contentResolver, getFileName(), bitmap)
        if (screenShotUri == null) {
            Toast.makeText(applicationContext, "Unable to save screenshot", Toast.LENGTH_SHORT).show()
            return
        }

        shareImage(screenShotUri)
    }

    private fun getFileName(): String{
        val homeTeam = fixture?.teamData?.get(0)?.teamName
        val awayTeam = fixture?.teamData?.get(1)?.teamName
        // E.g. teams "A" and "B" with kick-off "X" give "Lineup-Prediction-A-vs-B-X.png"; any null
        // part is written as the text "null".
        return "Lineup-Prediction-" + homeTeam + "-vs-" + awayTeam + "-" + fixture?.kickOff + ".png"
    }

    /**
     * The bitmap uses the view's last measured size, so the view must already have been measured.
     * Re-laying it out at its current bounds before drawing keeps the drawn content aligned with
     * the bitmap.
     */
    fun captureScreenShot(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(c)
        return bitmap
    }

    fun saveImageToMediaStore(resolver: ContentResolver, displayName: String, bitmap: Bitmap): Uri? {
        // Uri to store it
        val collection =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // Q and later address the primary external volume explicitly; older versions use
                // the legacy external images URI.
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }else{
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }

        val item = ContentValues().apply{
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                // IS_PENDING 1 keeps the new row hidden from other apps until the PNG is fully
                // written.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        // A failed insert returns null before any stream is opened.
        val myImageUri = resolver.insert(collection, item) ?: return null

        return try{
            resolver.openOutputStream(myImageUri, "w")
                .use {
                    // A null stream or a failed compress deletes the half-made row. The return
                    // leaves the whole function from inside the inline use block, and use still
                    // closes the stream.
                    if (it == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) {
                        resolver.delete(myImageUri, null, null)
                        return null
                    }
                }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing first means the update changes only IS_PENDING, which publishes the
                // finished image.
                item.clear()
                item.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(myImageUri, item, null, null)
            }

            myImageUri
        }catch (e: FileNotFoundException){
            null
        }
    }

    /**
     * Sends the image via ACTION_SEND as EXTRA_STREAM. Putting the URI in clipData as well lets
     * the read-permission flag apply to it for whichever app the user picks.
     */
    private fun shareImage(screenShotUri: Uri?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, screenShotUri)
        intent.type = "image/png"
        intent.clipData = ClipData.newRawUri(null, screenShotUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(applicationContext, "No App Available", Toast.LENGTH_SHORT).show()
        }
    }
}

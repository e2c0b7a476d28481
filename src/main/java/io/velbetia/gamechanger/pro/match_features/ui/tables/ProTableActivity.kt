/*
 * Shows a league table fragment inside a landscape activity. After inflating the layout, applying
 * insets and setting the status bar, it builds the fragment's arguments on first creation only. It
 * sets a landscape flag and copies the team id, an optional competition id and the serialized
 * table data from the launching intent. The padding setters store their views, but the getters
 * ignore them.
 */
package io.velbetia.gamechanger.pro.match_features.ui.tables

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import io.velbetia.gamechanger.databinding.TablesLandscapeActivityBinding
import io.velbetia.gamechanger.models.tables.TableData
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

class ProTableActivity : BaseActivity()
{
    val TAG = this::class.simpleName
    private var topPaddingView: View? = null
    private var bottomPaddingView: View? = null
    private var rightPaddingView: View? = null
    private lateinit var binding : TablesLandscapeActivityBinding

    // All padding getters hand back the root view, so insets are applied to the whole layout
    override fun setTopPaddingView(view: View?) { topPaddingView = view }

    override fun getTopPaddingView(): View {
        return binding.root
    }

    override fun setBottomPaddingView(view: View?) { bottomPaddingView = view }

    override fun getBottomPaddingView(): View {
        return binding.root
    }

    override fun setRightPaddingView(view: View?) { rightPaddingView = view }

    override fun getRightPaddingView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The padding getters read binding.root, so this assignment must come before anything
        // calls them, or the lateinit would throw.
        binding = TablesLandscapeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyEdgeToEdgeInsets()
        setStatusBar(true)

        val extras = intent.extras
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy. Without extras no fragment is added at all.
        if (extras != null && savedInstanceState == null) {
            val fragment =  ProTableFragment()
            val bundle = Bundle()
            bundle.putBoolean("LANDSCAPE", true)
            bundle.putString("TEAM_ID", extras.getString("TEAM_ID"))
            // The id is copied only when present, so the argument stays absent instead of becoming
            // the getInt default of 0.
            if (extras.containsKey("COMPETITION_ID")) {
                bundle.putInt("COMPETITION_ID", extras.getInt("COMPETITION_ID"))
            }
            // The typed lookup returns null when the key is missing or holds another type, and
            // that null is stored as is.
            bundle.putSerializable("TABLE_DATA", BundleCompat.getSerializable(extras, "TABLE_DATA", TableData::class.java))
            fragment.arguments = bundle
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, fragment).commit()
        }
    }
}

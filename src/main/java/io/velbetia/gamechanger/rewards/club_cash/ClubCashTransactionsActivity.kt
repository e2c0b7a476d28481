/*
 * Shows the rewards transaction history screen. onCreate inflates the layout, wires the back
 * button, attaches a RewardsTransactionsAdapter to the recycler and fills in the pending and
 * available points from the current rewards provider. Only when that provider's rewardsStatus()
 * returns 1 does it ask for the transaction list, passing this activity as the
 * TransactionsCallback. The provider answers through getTransactionsList, which feeds each entry
 * into the adapter.
 */
package io.velbetia.gamechanger.rewards.club_cash

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import io.velbetia.gamechanger.GamechangerApplication
import io.velbetia.gamechanger.R
import io.velbetia.gamechanger.databinding.ActivityRewardsClubCashTransactionsBinding
import io.velbetia.gamechanger.rewards.RewardsManager
import io.velbetia.gamechanger.rewards.RewardsMethod
import io.velbetia.gamechanger.rewards.adapters.RewardsTransactionsAdapter
import io.velbetia.gamechanger.utils.ColorUtil
import io.velbetia.gamechanger.versions.gamechanger.general.BaseActivity

class ClubCashTransactionsActivity : BaseActivity(), RewardsMethod.TransactionsCallback {

    private val TAG = this::class.simpleName
    /**
     * The application context, not the activity, backs the layout manager, the adapter and the
     * colour lookup.
     */
    private val mContext = GamechangerApplication.appContext
    /**
     * Alpha applied to colorPrimary for the recycler background, so the list sits on a 20% tint of
     * the primary colour.
     */
    private val containerAlpha = 0.2f

    private lateinit var binding: ActivityRewardsClubCashTransactionsBinding
    private var mAdapter: RewardsTransactionsAdapter? = null
    private var topPaddingView : View? = null
    private var bottomPaddingView : View? = null

    override fun setTopPaddingView(view: View?) {
        topPaddingView = view
    }

    /**
     * The base activity gets the toolbar container as the top view and the whole root as the
     * bottom view. The setters only keep what they receive in the fields above.
     */
    override fun getTopPaddingView(): View {
        return binding.toolbarViews
    }

    override fun setBottomPaddingView(view: View?) {
        bottomPaddingView = view
    }

    override fun getBottomPaddingView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRewardsClubCashTransactionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyEdgeToEdgeInsets()

        binding.toolbarBack.setOnClickListener{
            onBackPressedDispatcher.onBackPressed()
        }

        // Set up recycler view to house transactions
        binding.rewardsTransactionRecycler.layoutManager = LinearLayoutManager(mContext)
        mAdapter = RewardsTransactionsAdapter(mContext)
        binding.rewardsTransactionRecycler.adapter = mAdapter
        binding.rewardsTransactionRecycler.setBackgroundColor(ColorUtil.getColorWithAlpha(
            ContextCompat.getColor(mContext, R.color.colorPrimary), containerAlpha)
        )

        // Display avail and pending points
        binding.rewardsAccountPending.text = RewardsManager.getInstance(mContext).getRewardsProvider()?.getPendingPoints()
        // Both texts are read once, at creation, so later changes in the provider are not shown. A
        // null provider leaves them empty.
        binding.rewardsAccountPoints.text = RewardsManager.getInstance(mContext).getRewardsProvider()?.getRewardsPoints()

        // Check rewards status and get transactions list
        if (RewardsManager.getInstance(mContext).getRewardsProvider()?.rewardsStatus() == 1) {
            RewardsManager.getInstance(mContext).getRewardsProvider()?.getTransactionsList(this)
        }
    }

    /**
     * The provider calls this with its result, and it only forwards to displayTransactionsList.
     */
    override fun getTransactionsList(transactions: ClubCashTransactions?) {
        displayTransactionsList(transactions)
    }

    private fun displayTransactionsList(transactions: ClubCashTransactions?){

        // A null object or null list adds the adapter's empty entry. A non-null but empty list
        // adds nothing. Each entry of a non-empty list is appended in order.
        val pointsList = transactions?.getPointsList()
        if (pointsList != null) {
            if (pointsList.isNotEmpty()) {
                for (points in pointsList) {
                    mAdapter?.addTransaction(points)
                }
            }
        } else {
            mAdapter?.addEmpty()
        }
    }
}

package io.velbetia.gamechanger.crm.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.crm.CrmManager
import io.velbetia.gamechanger.crm.CrmMethod
import io.velbetia.gamechanger.databinding.CrmBannerBinding

/**
 * A CRM banner row. Lists hand it the banner id of their placement; the latest feed hands it its
 * banner marker, which stands for the latest placement's banner. With no banner the row is hidden.
 */
class CrmBannerViewHolder(private val binding: CrmBannerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any) {
        val bannerID = item as? String
            ?: CrmManager.getCrmProvider(itemView.context).getBannerIDForPlacement(CrmMethod.CRM_BANNER_LATEST)
        binding.root.visibility = if (bannerID.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

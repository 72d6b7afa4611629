/*
 * Uri.parse does not check the text, so ACTION_VIEW opens the url in whatever app handles its
 * scheme.
 */
package za.co.immedia.smartbillboards.fragments

import android.content.Intent
import android.net.Uri
import za.co.immedia.smartbillboards.R

/**
 * Opens the billboard's web page in the browser.
 */
class UrlBillboardFragment : ActionBillboardFragment() {

    override val label = R.string.billboard_open

    override fun onAction(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        fun newInstance(billboardJson: String?) = withBillboard(UrlBillboardFragment(), billboardJson)
    }
}

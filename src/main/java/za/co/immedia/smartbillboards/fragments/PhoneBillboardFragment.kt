/*
 * ACTION_DIAL only fills in the number in the dialer, so no call permission is needed. fromParts
 * keeps the whole url as the number.
 */
package za.co.immedia.smartbillboards.fragments

import android.content.Intent
import android.net.Uri
import za.co.immedia.smartbillboards.R

/**
 * Dials the billboard's number (its url) in the phone app.
 */
class PhoneBillboardFragment : ActionBillboardFragment() {

    override val label = R.string.billboard_call

    override fun onAction(url: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", url, null)))
    }

    companion object {
        fun newInstance(billboardJson: String?) = withBillboard(PhoneBillboardFragment(), billboardJson)
    }
}

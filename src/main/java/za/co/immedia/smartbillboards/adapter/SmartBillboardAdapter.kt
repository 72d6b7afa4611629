/*
 * Turns a list of billboard models into ViewPager pages, one fragment per billboard. The fragment
 * class is picked from the model's billboardType, and the model is passed to it as a JSON string
 * built by AppHelper. FragmentStatePagerAdapter builds the pages when they are needed, and only
 * the current page is resumed.
 */
package za.co.immedia.smartbillboards.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.smartbillboards.fragments.AudioBillboardFragment
import za.co.immedia.smartbillboards.fragments.PhoneBillboardFragment
import za.co.immedia.smartbillboards.fragments.PollBillboardFragment
import za.co.immedia.smartbillboards.fragments.SurveyBillboardFragment
import za.co.immedia.smartbillboards.fragments.UrlBillboardFragment
import za.co.immedia.smartbillboards.fragments.VideoBillboardFragment
import za.co.immedia.smartbillboards.models.SmartBillboardModel

/**
 * The order of billboards sets the page order, and its size is the page count, so page n shows
 * billboards[n].
 */
class SmartBillboardAdapter(fm: FragmentManager, private val billboards: List<SmartBillboardModel>) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        // Each call serializes the model again. A type not matched above falls through to the URL
        // fragment.
        return when (billboards[position].billboardType) {
            SmartBillboardModel.BillboardType.AUDIO -> AudioBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.PHONE -> PhoneBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.POLL -> PollBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.SURVEY -> SurveyBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            SmartBillboardModel.BillboardType.VIDEO-> VideoBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
            else -> UrlBillboardFragment.newInstance(AppHelper.getInstance().toJson(billboards[position]))
        }
    }

    /**
     * The title is the zero-based index, so the third page is titled "2".
     */
    override fun getPageTitle(position: Int): CharSequence {
        return position.toString()
    }

    /**
     * Defers to the base PagerAdapter, whose default reports POSITION_UNCHANGED, so pages already
     * built are kept when notifyDataSetChanged is called.
     */
    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun getCount(): Int {
        return billboards.size
    }
}

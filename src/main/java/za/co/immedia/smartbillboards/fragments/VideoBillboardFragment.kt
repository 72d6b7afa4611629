/*
 * Shows a video billboard whose SmartBillboardModel is decoded in onCreate from the JSON under the
 * "position" argument, before onViewCreated wires the play button. The button slides up through
 * delayAnimation on each resume. Tapping it slides the button down, sets buttonShown and posts
 * telemetry 2. If the model has a url, the tap also opens YouTubeVideoPlaybackActivity for YouTube
 * links or VideoPlayerActivity otherwise, passing the url as "video_url".
 */
package za.co.immedia.smartbillboards.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.immedia.commonresourcekit.videoutils.VideoPlayerActivity
import za.co.immedia.commonresourcekit.videoutils.YouTubeVideoPlaybackActivity
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.utils.YouTubeHelper
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.SmartBillboardModel

class VideoBillboardFragment : BaseBillboardFragment() {

    var billboardModel: SmartBillboardModel? = null
    /**
     * Set to true on the first tap; nothing in this class resets it.
     */
    var buttonShown = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            val objectString = requireArguments().getString("position")
            billboardModel =
                AppHelper.getInstance()
                    .convertStringToObject(objectString, SmartBillboardModel::class.java)
            setBaseBillboardModel(billboardModel)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen height from the base class is passed before initActionButton sets up the
        // click handling.
        requireView().findViewById<InteractionButton>(R.id.play_pause_button).setScreenHeight(screenHeight)
        initActionButton()
    }

    override fun onResume() {
        super.onResume()
        delayAnimation {
            requireView().findViewById<InteractionButton>(R.id.play_pause_button).slideUp()
        }
    }


    private fun initActionButton() {
        // The tint is applied only when getColor returns a non-null value for the model's
        // secondary colour.
        val actionButtonColor = getColor(billboardModel?.secondaryColorHex)
        actionButtonColor?.let { requireView().findViewById<InteractionButton>(R.id.play_pause_button).setColorFilter(it) }
        requireView().findViewById<InteractionButton>(R.id.play_pause_button).setOnClickListener {
            requireView().findViewById<InteractionButton>(R.id.play_pause_button).slideDown()
            buttonShown = true
            postTelemetry(2)
            // With no url, the tap still slides the button down and posts telemetry, but no player
            // opens.
            billboardModel?.url?.let { url ->
                proceedToPlayVideo(url)
            }
        }
    }

    /**
     * Always opens VideoPlayerActivity, without the YouTube check that proceedToPlayVideo makes.
     */
    private fun sendVideoURL(url: String) {
        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("video_url", url)
        startActivity(intent)
    }

    // YouTube links open in the YouTube player, everything else in the plain video player
    private fun proceedToPlayVideo(videoUrl: String) {
        var intent: Intent
        if (YouTubeHelper.isYoutubeUrl(videoUrl)) {
            intent = Intent(requireActivity(), YouTubeVideoPlaybackActivity::class.java)
        } else {
            intent = Intent(requireActivity(), VideoPlayerActivity::class.java)
        }
        intent.putExtra("video_url", videoUrl)
        startActivity(intent)
    }

    companion object {
        /**
         * Unlike the survey fragment, billboardJson may be null, and it is stored as is under
         * "position".
         */
        fun newInstance(billboardJson: String?): VideoBillboardFragment {
            val fragment = VideoBillboardFragment()
            val args = Bundle().apply {
                putString("position", billboardJson)
            }
            fragment.arguments = args
            return fragment
        }
    }



}

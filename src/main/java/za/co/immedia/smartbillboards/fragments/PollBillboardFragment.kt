/*
 * Shows a two-option poll billboard on one PollProgressbar. The billboard arrives as JSON under
 * the "position" argument; onCreate parses it and hands it to the base class, and onViewCreated
 * draws both options at equal progress in the model's colours. Clicking an option turns off
 * further clicks, shows a loading indicator, posts telemetry 2 and sends the choice. On success
 * the fragment fetches the results, posts telemetry 3 and redraws the bar with percentages; on
 * failure it turns clicks back on and hides the indicator. Option labels come only from
 * formOptions[0].metaData.options, with entry 0 on the left and entry 1 on the right.
 */
package za.co.immedia.smartbillboards.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import kotlin.math.roundToInt
import za.co.immedia.commonresourcekit.component.chips.progressbar.PollProgressbar
import za.co.immedia.commonresourcekit.interfaces.PollClickListener
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.FormModel
import za.co.immedia.smartbillboards.models.PollResults
import za.co.immedia.smartbillboards.models.Resource
import za.co.immedia.smartbillboards.models.SmartBillboardModel

class PollBillboardFragment : BaseBillboardFragment(), PollClickListener {

    /**
     * This stays null until onCreate parses the arguments, and each later step skips its work
     * while it is null.
     */
    var billboardModel: SmartBillboardModel? = null

    companion object {

        /**
         * The key "position" must match the key read in onCreate; it holds the JSON text, not an
         * index.
         */
        fun newInstance(billboardJson: String) : PollBillboardFragment {
            val args = Bundle()
            args.putString("position", billboardJson)
            val fragment = PollBillboardFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //initialize from arguments
        arguments?.let {

            // Arguments were already checked for null by the enclosing let, so requireArguments
            // does not throw here.
            val billboardJson = requireArguments().getString("position")
            billboardModel = AppHelper.getInstance().convertStringToObject(billboardJson, SmartBillboardModel::class.java)
            // Gives the parsed model to the base class before any view is created.
            super.setBaseBillboardModel(billboardModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_poll_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The generic action button is hidden because the answer is given by tapping a side of the
        // poll bar.
        requireView().findViewById<InteractionButton>(R.id.action_button).visibility = View.GONE

        // With no formOptions, the poll bar stays as the layout defines it and no listener is
        // attached.
        billboardModel?.formOptions?.let {
            showPollOptions(it)
        }
    }

    private fun showPollOptions(pollOptions: List<FormOptions>) {
        if (pollOptions.isNotEmpty()) {
            applyPollOptionsTheme(pollOptions)
        }
    }

    private fun applyPollOptionsTheme(pollOptions: List<FormOptions>) {
        requireView().findViewById<View>(R.id.poll_results).visibility = View.VISIBLE
        // Without this listener, taps never reach onPollOptionClick.
        requireView().findViewById<PollProgressbar>(R.id.top_poll_result).setPollClickListener(this)
        val resultProgressBar = requireView().findViewById<PollProgressbar>(R.id.top_poll_result)
        // Only the first form option's list is used, and it must have at least two entries for
        // it[0] and it[1].
        val options = pollOptions[0].metaData?.options
        options?.let {
            // Each side starts at 50 so both look equal before voting. A side is drawn only when
            // its own colour and the tertiary colour both parse.
            getColor(billboardModel?.primaryColorHex)?.let { primary ->
                val tertiary = getColor(billboardModel?.tertiaryColorHex)
                if (tertiary != null) resultProgressBar.setLeftOptionProgress(it[0], 50f, primary, tertiary)
            }
            getColor(billboardModel?.secondaryColorHex)?.let { secondary ->
                val tertiary = getColor(billboardModel?.tertiaryColorHex)
                if (tertiary != null) resultProgressBar.setRightOptionProgress(it[1], 50f, secondary, tertiary)
            }
        }
    }

    private fun sendPollOptionSelected(selection: String, pollId: String) {
        billboardModel?.apiUrl?.let {
            // Sends a single FormModel that pairs the poll id with the tapped label. Observing on
            // viewLifecycleOwner stops updates once the view is destroyed.
            getSmartBillboardViewModel()?.postFormOptions(it, listOf( FormModel(pollId, selection)))?.observe(viewLifecycleOwner, {
                when(it.status) {
                    // Puts back the listener that onPollOptionClick removed, so the user can vote
                    // again.
                    Resource.Status.ERROR -> {

                        it.message?.let { msg ->
                            showToastMessage(requireContext(), msg)
                        }
                        //Re-enable option clicks
                        requireView().findViewById<PollProgressbar>(R.id.top_poll_result).setPollClickListener(this)
                        //Hide progress bar
                        requireView().findViewById<ProgressBar>(R.id.poll_results_loading_indicator).visibility =  View.GONE

                    }
                    // Results are requested only after the vote is accepted, and telemetry 3
                    // follows the 2 sent on click.
                    Resource.Status.SUCCESS -> {
                        getPollResults()
                        postTelemetry(3)
                    }
                    else -> {
                    }
                }
            })
        }
    }

    private fun getPollResults() {
        billboardModel?.apiUrl?.let { url ->
            getSmartBillboardViewModel()?.getPollResults(url)?.observe(viewLifecycleOwner, {
                // A null result is handled like a failed vote: clicks are turned back on, the
                // indicator is hidden and a toast is shown.
                if (it != null) {
                    showPollResults(it)
                } else {
                    //Re-enable option clicks
                    requireView().findViewById<PollProgressbar>(R.id.top_poll_result).setPollClickListener(this)
                    //Hide progress bar
                    requireView().findViewById<ProgressBar>(R.id.poll_results_loading_indicator).visibility =  View.GONE
                    showToastMessage(requireContext(), "Unable to retrieve options. Please try again later")
                }
            })
        }
    }



    /**
     * The indicator is hidden even when pollResults is null, and in that case the bar keeps its
     * earlier state.
     */
    private fun showPollResults(pollResults: PollResults?) {
        showResultsView()

        //Hide progress bar
        requireView().findViewById<ProgressBar>(R.id.poll_results_loading_indicator).visibility =  View.GONE


        pollResults?.let { results ->
            initProgressBars(results)
        }
    }


    private fun showResultsView() {
        requireView().findViewById<View>(R.id.poll_results).visibility = View.VISIBLE
    }

    private fun initProgressBars(poll: PollResults) {
        // resultCount is the denominator for both percentages.
        val totalResults = poll.resultCount
        initPollResult(requireView().findViewById(R.id.top_poll_result), poll, totalResults)
    }

    // initialize result progress bar
    private fun initPollResult(resultProgressBar: PollProgressbar, result: PollResults, total: Int) {
        //get colors
        val primary = getColor(billboardModel?.primaryColorHex)
        val secondary = getColor(billboardModel?.secondaryColorHex)
        val tertiary = getColor(billboardModel?.tertiaryColorHex)

        //set result card header
        resultProgressBar.setTitleText("", 0)

        //Render first option: label shows the percentage, progress uses the raw result
        val firstResult = result.pollResults?.get(0)
        // The label shows the rounded share, while the bar receives the raw count. For example, 3
        // of 8 gives 37.5, which is labelled "38%", and progress 3.
        val firstPercent = firstResult?.let { getProgressValue(it.results, total).roundToInt() }
        if (primary != null &&  tertiary != null &&  firstResult != null){
            resultProgressBar.setLeftOptionProgress("${firstPercent}%",  firstResult.results.toFloat(), primary, tertiary)
        }

        //Render second option
        val secondResult = result.pollResults?.get(1)
        // The same as the left side, but it uses the secondary colour and entry 1 of pollResults.
        val secondPercent = secondResult?.let { getProgressValue(it.results, total).roundToInt() }
        if (secondary != null &&  tertiary != null &&  secondResult != null){
            resultProgressBar.setRightOptionProgress("${secondPercent}%", secondResult.results.toFloat(), secondary, tertiary)
        }

        // Option names are set after the progress values so the bar shows the original labels
        // again under the percentages.
        setQuestionText(resultProgressBar, primary,secondary)

    }

    //Return calculated percentage value from a total
    private fun getProgressValue(value: Int, total: Int): Double {
        // For example, value 1 with total 4 gives 0.25 × 100 = 25.0.
        return (value.toDouble()/total.toDouble()) * 100
    }


    /**
     * The tapped text is sent as the selection exactly as it appears on the bar.
     */
    override fun onPollOptionClick(text: CharSequence) {
        //Disable option clicks while the selection is sent
        requireView().findViewById<PollProgressbar>(R.id.top_poll_result).setPollClickListener(null)

        // The options list is only checked for presence; the poll id comes from the same first
        // form option.
        val options = billboardModel?.formOptions?.get(0)?.metaData?.options

        options?.let {
            val pollId = billboardModel?.formOptions?.get(0)?.id
            if (pollId != null) {
                // Hidden again by the error paths or by showPollResults.
                requireView().findViewById<ProgressBar>(R.id.poll_results_loading_indicator).visibility = View.VISIBLE
                postTelemetry(2)
                sendPollOptionSelected(text.toString(), pollId)
            }

        }
    }

    //Set Poll option names
    fun setQuestionText(resultProgressBar: PollProgressbar, primaryColor: Int?, secondaryColor: Int?) {
        // Each name takes its side's progress colour, and a name is left unset when that colour is
        // null.
        val options = billboardModel?.formOptions?.get(0)?.metaData?.options
        options?.let {
            primaryColor?.let { p -> resultProgressBar.setLeftOptionName(it[0], p) }
            secondaryColor?.let { s -> resultProgressBar.setRightOptionName(it[1], s) }
        }
    }

}

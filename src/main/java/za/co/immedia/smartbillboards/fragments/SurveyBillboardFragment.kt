/*
 * Shows a survey billboard described by a SmartBillboardModel, which is decoded in onCreate from
 * the JSON string stored under the "position" argument. The action button slides up through
 * delayAnimation on each resume. Tapping it slides the button down, posts telemetry 2 and launches
 * SurveyForm with the form options and the billboard JSON, using request code 0. When SurveyForm
 * returns RESULT_OK with a non-empty "form_data" map, each entry becomes a FormModel and the list
 * is posted to the billboard's apiUrl through the view model. A SUCCESS status then posts
 * telemetry 3, and a cancelled form makes the button visible again.
 */
package za.co.immedia.smartbillboards.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.activities.SurveyForm
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.FormModel
import za.co.immedia.smartbillboards.models.Resource
import za.co.immedia.smartbillboards.models.SmartBillboardModel
import java.io.Serializable

class SurveyBillboardFragment : BaseBillboardFragment() {

    /**
     * Stays null when the fragment has no arguments; every later use goes through safe calls, so
     * the tint, the form launch and the posting are then skipped.
     */
    var billboardModel: SmartBillboardModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            val objectString = requireArguments().getString("position")
            billboardModel =
                AppHelper.getInstance()
                    .convertStringToObject(objectString, SmartBillboardModel::class.java)
            // Done in onCreate, so the base class has the model before onViewCreated wires the
            // button.
            setBaseBillboardModel(billboardModel)

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_poll_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen height from the base class is passed before initActionButton, which later
        // triggers the slide animations.
        requireView().findViewById<InteractionButton>(R.id.action_button).setScreenHeight(screenHeight)
        initActionButton()
    }

    private fun initActionButton() {
        if(requireView().findViewById<InteractionButton>(R.id.action_button) != null) {
            requireView().findViewById<InteractionButton>(R.id.action_button).visibility = View.VISIBLE
        }
        // The tint is applied only when getColor returns a non-null value for the model's
        // secondary colour.
        val actionButtonColor = getColor(billboardModel?.secondaryColorHex)
        actionButtonColor?.let { requireView().findViewById<InteractionButton>(R.id.action_button).setColorFilter(it) }
        requireView().findViewById<InteractionButton>(R.id.action_button).setOnClickListener {
            requireView().findViewById<InteractionButton>(R.id.action_button).slideDown()
            // With no form options, the click still slides the button down and posts telemetry 2,
            // but no form opens.
            billboardModel?.formOptions?.let { formOptions -> showFormOptions(formOptions)   }
            postTelemetry(2)
        }
        
    }

    override fun onResume() {
        super.onResume()
        delayAnimation {
            requireView().findViewById<InteractionButton>(R.id.action_button).slideUp()
        }
    }

    private fun showFormOptions(formOptions: List<FormOptions>) {
        showSurveyForm(formOptions)
    }

    private fun showSurveyForm(formOptions: List<FormOptions>) {
        val intent = Intent(requireActivity(), SurveyForm::class.java).apply {
            // The list is cast to Serializable so it can travel as an intent extra.
            putExtra("form_options_list", formOptions as Serializable)
            putExtra("bill_board_obj", AppHelper.getInstance().toJson(billboardModel))
        }
        // Request code 0 is the only code onActivityResult acts on.
        startActivityForResult(intent, 0)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Dispatch is on resultCode first, so RESULT_OK with any request code other than 0 is
        // ignored.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                0 -> {
                    // An unchecked cast; null data or a missing extra yields null, which the
                    // emptiness check below skips.
                    val result =
                        data?.getSerializableExtra("form_data") as MutableMap<String, String>?

                    if (!result.isNullOrEmpty()) {
                        val formData: List<FormModel> = getFormDataList(result)
                        postFormData(formData)
                    }
                }
            }

            // The form was dismissed, so show the button again
            Activity.RESULT_CANCELED -> {
                requireView().findViewById<InteractionButton>(R.id.action_button).setVisibility(View.VISIBLE)
            }
        }
    }

    private fun getFormDataList(result: MutableMap<String, String>): List<FormModel> {
        val formData: MutableList<FormModel> = mutableListOf()

        // One FormModel per entry, key first and value second, in the map's iteration order; for
        // example {"name"→"A", "age"→"30"} gives two models.
        for ((k, v) in result) {
            formData.add(FormModel(k, v))
        }
        // Writes the JSON of the list to standard output.
        println(AppHelper.getInstance().toJson(formData))

        return formData
    }


    private fun postFormData(formData: List<FormModel>) {

        val formUrl = billboardModel?.apiUrl

        // Without an apiUrl nothing is posted and telemetry 3 never fires.
        formUrl?.let { url ->

            val formResult = smartBillboardViewModel?.postFormOptions(
                url, formData
            )

            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed;
            // statuses other than SUCCESS are ignored.
            formResult?.observe(viewLifecycleOwner) { formOptionsResource ->
                when (formOptionsResource.status) {
                    Resource.Status.SUCCESS -> {
                        postTelemetry(3)
                    }
                }
            }

        }
    }

    companion object {
        /**
         * The JSON is stored under "position", the key onCreate reads back.
         */
        fun newInstance(billboardJson: String): SurveyBillboardFragment {
            val fragment = SurveyBillboardFragment()
            val args = Bundle().apply {
                putString("position", billboardJson)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

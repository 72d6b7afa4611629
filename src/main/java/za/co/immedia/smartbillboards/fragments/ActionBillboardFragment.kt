/*
 * Subclasses give the word and the action. This class parses the billboard from the fragment's
 * arguments in onCreate, paints the button in onViewCreated and, on a tap, posts telemetry event 2
 * before calling onAction. Instances are made through withBillboard, so the JSON sits in the
 * arguments and comes back when the fragment is recreated.
 */
package za.co.immedia.smartbillboards.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import za.co.immedia.helperkit.helper.AppHelper
import za.co.immedia.smartbillboards.R
import za.co.immedia.smartbillboards.components.InteractionButton
import za.co.immedia.smartbillboards.models.SmartBillboardModel

/**
 * A card with one button in the billboard's colour that acts on the billboard's url: the audio,
 * phone and URL cards.
 */
abstract class ActionBillboardFragment : BaseBillboardFragment() {

    var billboardModel: SmartBillboardModel? = null

    /** The button's word. */
    abstract val label: Int

    /** What the button does with the billboard's url. */
    abstract fun onAction(url: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "position" holds the billboard serialized as JSON
        billboardModel = AppHelper.getInstance()
            .convertStringToObject(arguments?.getString("position"), SmartBillboardModel::class.java)
        setBaseBillboardModel(billboardModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_billboard_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val button = actionButton()
        button.setText(label)
        // For a missing or bad colour, getColor gives null and the button keeps its theme tint.
        getColor(billboardModel?.secondaryColorHex)?.let { button.setColorFilter(it) }
        button.setOnClickListener {
            postTelemetry(2)
            // Without a url, the tap is still counted but does nothing.
            billboardModel?.url?.let { onAction(it) }
        }
    }

    /**
     * Works only while the view exists; requireView throws before onCreateView and after
     * onDestroyView.
     */
    fun actionButton(): InteractionButton = requireView().findViewById(R.id.action_button)

    companion object {
        fun <T : ActionBillboardFragment> withBillboard(fragment: T, json: String?): T {
            fragment.arguments = Bundle().apply { putString("position", json) }
            return fragment
        }
    }
}

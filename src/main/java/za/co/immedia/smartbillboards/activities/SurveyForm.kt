/*
 * Builds one title and one RadioGroup per question at runtime and remembers each group under its
 * question id. Send then reads back whichever button each group has checked.
 */
package za.co.immedia.smartbillboards.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import za.co.immedia.helperkit.model.FormOptions
import za.co.immedia.smartbillboards.R

/**
 * Shows a survey's questions ("form_options_list"), each with its options to choose from. Send
 * returns the answers as "form_data" (question id to chosen option) with RESULT_OK; Cancel or back
 * returns RESULT_CANCELED.
 */
class SurveyForm : AppCompatActivity() {

    private val answers = mutableMapOf<String, RadioGroup>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_form)

        val questions = findViewById<LinearLayout>(R.id.survey_questions)
        // A missing or unreadable extra gives an empty list, so the form shows no questions and
        // Send returns an empty map.
        @Suppress("UNCHECKED_CAST")
        val formOptions = intent.getSerializableExtra("form_options_list") as? List<FormOptions> ?: emptyList()
        for (question in formOptions) {
            questions.addView(TextView(this).apply { text = question.title })
            val group = RadioGroup(this)
            question.metaData?.options?.forEach { option ->
                group.addView(RadioButton(this).apply { text = option })
            }
            questions.addView(group)
            // A question without an id is shown but never reported. When two questions share an
            // id, only the later group is kept.
            question.id?.let { answers[it] = group }
        }

        findViewById<Button>(R.id.survey_cancel).setOnClickListener { finish() }
        findViewById<Button>(R.id.survey_submit).setOnClickListener {
            val formData = HashMap<String, String>()
            for ((id, group) in answers) {
                // With nothing checked, the id is -1 and findViewById finds nothing, so unanswered
                // questions are left out. The buttons can be found at all because RadioGroup gives
                // each added child a generated id.
                group.findViewById<RadioButton>(group.checkedRadioButtonId)?.let { formData[id] = it.text.toString() }
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("form_data", formData))
            finish()
        }
    }
}

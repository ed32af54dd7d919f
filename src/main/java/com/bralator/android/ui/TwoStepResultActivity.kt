package com.bralator.android.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bralator.android.app.R

/**
 * Tells the user how the two-step check ended: the [Result] in extra intent_key_for_result.
 */
class TwoStepResultActivity : AppCompatActivity() {

    /** [message] is the string resource shown for the result. */
    enum class Result(val message: Int) {
        VERIFIED(R.string.two_step_result_verified),
        VERIFIED_BY_KEYWORD(R.string.two_step_result_verified_by_keyword),
        FAILED_BY_KEYWORD(R.string.two_step_result_failed_by_keyword),
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_two_step_result)
        @Suppress("DEPRECATION")
        val result = intent.getSerializableExtra("intent_key_for_result") as? Result ?: return
        findViewById<TextView>(R.id.two_step_result_message)!!.setText(result.message)
    }
}

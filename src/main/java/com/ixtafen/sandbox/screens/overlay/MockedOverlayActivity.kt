/*
 * Shows the mocked overlay layout as its own activity, and clicking the view with id close
 * finishes it.
 */
package com.ixtafen.sandbox.screens.overlay

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.sandbox.di.LayoutIds
import app.sandbox.di.ViewIds

class MockedOverlayActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_mocked_overlay)

        // If the layout lacks this id, findViewById returns null and the call below throws.
        findViewById<View>(ViewIds.close)
            .setOnClickListener { finishOnClick(it) }
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    companion object
}

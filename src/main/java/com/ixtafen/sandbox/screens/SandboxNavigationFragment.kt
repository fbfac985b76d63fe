/*
 * Offers a sandbox panel where each button hands a fixed target to the injected LinkOpener. Plain
 * URLs go through openUrl, while typed destinations (a web PDF, Wi-Fi settings, a share intent) go
 * through openTarget; one button dials a phone number and one sends an email. Injection runs in
 * onAttach before super.onAttach, so externalNavigator is set before onViewCreated attaches any
 * listener. The binding uses a plain DefaultViewModel, since all behaviour lives in the click
 * handlers.
 */
package com.ixtafen.sandbox.screens

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ButtonPanelBaseBinding
import com.ixtafen.core.arch.mvvm.DefaultViewModel
import com.ixtafen.core.resources.TextResource
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.navigation.ActivityIntentDestination
import app.navigation.SettingsDestination
import app.navigation.WebDestination
import app.navigation5.LinkOpener
import app.sandbox.di.BindingIds
import app.sandbox.di.LayoutIds
import app.sandbox.di.ThemeManager
import app.screen.BaseFragment

class SandboxNavigationFragment : BaseFragment<DefaultViewModel, ButtonPanelBaseBinding>() {

    /**
     * Set only by AndroidSupportInjection.inject in onAttach; as a lateinit, reading it before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var externalNavigator: LinkOpener

    override fun getLayoutResId(): Int? = ThemeManager.themeId

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        initBinding(LayoutIds.sandboxNavigation, BindingIds.viewModel) { DefaultViewModel() }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.httpLinkButton.setOnClickListener {
            externalNavigator.openUrl("http://info.cern.ch/")
        }

        // Opens the same URL as googleLinkButton but passes true as the second openUrl argument,
        // so the two buttons exercise both forms of the call.
        binding.secondGoogleLinkButton.setOnClickListener {

            externalNavigator.openUrl("https://google.com", true)
        }

        binding.googleLinkButton.setOnClickListener {

            externalNavigator.openUrl("https://google.com", )
        }

        val videoURLtoTest = "https://media.example/video.mp4"

        binding.streamVideoButton.setOnClickListener {

            externalNavigator.openUrl(videoURLtoTest)
        }

        binding.youtubeLinkButton.setOnClickListener {

            externalNavigator.openUrl("https://youtu.be/y8OtzJtp-EM")
        }

        binding.sharedVideoButton.setOnClickListener {

            externalNavigator.openUrl("https://files.example/Video_001.mp4")
        }


        // Unlike the URL buttons, the PDF link is wrapped in a WebDestination and sent through
        // openTarget.
        binding.pdfButton.setOnClickListener {
            val pdf = "https://www.orimi.com/pdf-test.pdf"
            externalNavigator.openTarget(WebDestination(pdf))

        }

        binding.phoneButton.setOnClickListener {
            // The number is passed as a TextResource, not as a raw string.
            externalNavigator.dialPhone(TextResource.fromString("123456"))
        }

        binding.emailButton.setOnClickListener {
            externalNavigator.sendEmail("user@mail.example")
        }

        binding.wifiSettingsButton.setOnClickListener {
            externalNavigator.openTarget(SettingsDestination.WifiSettingsDestination)
        }

        binding.shareButton.setOnClickListener {
            // A standard ACTION_SEND intent carrying plain text; wrapping it in
            // ActivityIntentDestination sends it down the same openTarget path as the other
            // destinations.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "Text to share")
                type = "text/plain"
            }

            externalNavigator.openTarget(ActivityIntentDestination(sendIntent))

        }

    }

}

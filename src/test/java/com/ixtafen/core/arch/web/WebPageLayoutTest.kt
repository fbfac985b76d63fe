package com.ixtafen.core.arch.web

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.core.TextFetcher
import app.navigation.Destination
import app.navigation5.LinkOpener
import app.screen.BindingVariables
import app.screen.LayoutIds
import app.ui.binding2.WebPageBinding
import com.pelnoren.store.CalgaryApp
import com.pelnoren.store.R
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web screen every web page of the app uses: its layout inflates through the app's binder mapper to
 * the web page binding, which takes the screen's model under the variable the screen base sets, and the
 * web view loads the model's (enriched) URL.
 */
@RunWith(RobolectricTestRunner::class)
class WebPageLayoutTest {

    @Test
    fun webScreenLayoutBindsTheModelAndLoadsItsUrl() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CalgaryApp)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme)), LayoutIds.webPage, null, false
        )
        assertTrue(binding is WebPageBinding)
        binding as WebPageBinding

        val opener = object : LinkOpener {
            override fun openTarget(target: Destination): Boolean = true
        }
        val fetcher = object : TextFetcher {
            override fun fetchText(url: String): Single<String> = Single.just("$url?lang=en")
        }
        val model = GenericWebViewModel(opener, fetcher)
        assertTrue(binding.setVariable(BindingVariables.DATA, model))
        model.loadUrl("https://calgary.shop.example/help")
        binding.executePendingBindings()

        assertEquals("https://calgary.shop.example/help?lang=en", shadowOf(binding.webView).lastLoadedUrl)
    }
}

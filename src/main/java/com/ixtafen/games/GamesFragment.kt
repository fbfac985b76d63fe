/*
 * Shows a game in a BaseWebFragment that takes its GamesViewModel from the injected provider. When
 * the view model is bound, the game passed in the navigation arguments is copied onto it.
 */
package com.ixtafen.games

import androidx.navigation.fragment.navArgs
import app.ui.binding2.WebPageBinding
import com.ixtafen.core.arch.web.BaseWebFragment
import gamesui.GamesFragmentArgs
import app.closebutton.GamesViewModel
import javax.inject.Inject
import javax.inject.Provider as a_2

class GamesFragment :
    BaseWebFragment<GamesViewModel, WebPageBinding>() {

    @Inject
    override lateinit var viewModelProvider: a_2<GamesViewModel>

    override fun onBindViewModel(viewModel: GamesViewModel) {
        // navArgs reads this fragment's arguments lazily, so they are parsed only when args is
        // first used.
        val args: GamesFragmentArgs by navArgs()
        viewModel.game = args.game
    }
}

package com.lorvalio.sumochki

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvalio.sumochki.ui.MainScreen
import com.lorvalio.sumochki.ui.theme.SumochkiTheme
import com.lorvalio.sumochki.viewmodel.HandbagViewModel

@Composable
fun AppRoot() {
    // The view model outlives recompositions and is shared by both modes' screens.
    val viewModel: HandbagViewModel = viewModel()
    SumochkiTheme { MainScreen(viewModel) }
}

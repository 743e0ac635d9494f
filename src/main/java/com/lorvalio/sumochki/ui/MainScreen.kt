/*
 * Shows a splash for two seconds, then a scaffold with a top bar, a Client/Dev switch and a body
 * that swaps between ClientScreen and DevScreen. The mode comes only from the view model's mode
 * flow: the switch reads it and calls switchMode, and the body follows the collected value. Splash
 * visibility and the about-dialog flag are local remembered state. The dialog is composed outside
 * the splash branch, so it overlays whichever content is showing.
 */
package com.lorvalio.sumochki.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorvalio.sumochki.data.AppMode
import com.lorvalio.sumochki.ui.theme.GreenLight
import com.lorvalio.sumochki.ui.theme.GreenPrimary
import com.lorvalio.sumochki.viewmodel.HandbagViewModel

import kotlinx.coroutines.delay

/**
 * Shown as the body text of the about dialog.
 */
const val AUTHOR_FIO = "Иванов Иван Иванович ИС-942"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(viewModel: HandbagViewModel) {
    // collectAsState recomposes this screen on every new mode emission, which keeps the switch
    // position and the body in step.
    val mode by viewModel.mode.collectAsState()
    var showAuthor by remember { mutableStateOf(false) }
    // Starts true so the splash is composed first. Plain remember does not survive configuration
    // changes such as rotation, so the splash shows again after one.
    var showSplash by remember { mutableStateOf(true) }

    if (showSplash) {
        // The callback clears the flag, which removes the splash from composition and composes the
        // scaffold in its place.
        SplashScreen { showSplash = false }
    } else {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            "Dupe Quality Analyzer",
                            fontWeight = FontWeight.Bold
                        )
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = GreenLight
                    ),
                    actions = {
                        Text(
                            "ИС-942",
                            fontSize = 12.sp,
                            color = GreenPrimary,
                            modifier = Modifier.padding(horizontal = 12.dp)
                        )
                        IconButton(onClick = { showAuthor = true }) {
                            Icon(
                                Icons.Default.Info,
                                contentDescription = "Об авторе",
                                tint = GreenPrimary
                            )
                        }
                    }
                )
            }
        ) { padding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Switch: Client / Dev
                ModeToggleBar(
                    isDev = mode == AppMode.DEV,
                    onToggle = { isDev ->
                        viewModel.switchMode(if (isDev) AppMode.DEV else AppMode.CLIENT)
                    }
                )

                // weight(1f) gives the chosen screen all vertical space left in the Column below
                // the toggle bar. The when covers both AppMode values used here.
                when (mode) {
                    AppMode.CLIENT -> ClientScreen(viewModel, Modifier.weight(1f))
                    AppMode.DEV -> DevScreen(viewModel, Modifier.weight(1f))
                }
            }
        }
    }

    // About dialog
    if (showAuthor) {
        // Tapping outside, pressing back, or pressing OK all clear the same flag, so each of them
        // closes the dialog.
        AlertDialog(
            onDismissRequest = { showAuthor = false },
            confirmButton = {
                TextButton(onClick = { showAuthor = false }) {
                    Text("OK", color = GreenPrimary)
                }
            },
            title = {
                Text("Об авторе", fontWeight = FontWeight.Bold)
            },
            text = {
                Text(
                    AUTHOR_FIO,
                    color = GreenPrimary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        )
    }
}

@Composable
fun SplashScreen(onDismiss: () -> Unit) {
    // Keyed on Unit, the effect starts once when the splash enters composition. If the splash
    // leaves composition earlier, the coroutine is cancelled and onDismiss is not called.
    LaunchedEffect(Unit) {
        // Waits 2000 ms, that is two seconds, before handing control back to the caller.
        delay(2000)
        onDismiss()
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(GreenPrimary),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "Дамские сумочки",
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimary
            )
        }
    }
}

@Composable
private fun ModeToggleBar(isDev: Boolean, onToggle: (Boolean) -> Unit) {
    // The two labels sit at opposite ends and the switch sits between them. Bold weight marks the
    // active side: with isDev false, Client is bold and Dev is normal.
    Row(
        Modifier
            .fillMaxWidth()
            .background(GreenPrimary.copy(alpha = 0.12f))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "Client",
            color = GreenPrimary,
            fontWeight = if (!isDev) FontWeight.Bold else FontWeight.Normal
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The switch is controlled: checked comes only from isDev. Tapping passes the
            // requested new state to onToggle, where true maps to AppMode.DEV. The switch visibly
            // moves only after the view model emits the new mode and this bar recomposes.
            Switch(
                checked = isDev,
                onCheckedChange = onToggle
            )
        }
        Text(
            "Dev",
            color = GreenPrimary,
            fontWeight = if (isDev) FontWeight.Bold else FontWeight.Normal
        )
    }
}

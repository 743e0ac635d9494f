/*
 * Entry activity: it turns on edge-to-edge drawing, then sets the AppRoot composable as the whole
 * screen's content.
 */
package com.lorvalio.sumochki

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent { AppRoot() }
    }
}

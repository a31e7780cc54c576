package com.valbemex.concessions

import androidx.compose.runtime.Composable

object ComposableSingletonsTimeContentKt1 {
  val lambda1: @Composable () -> Unit = @Composable {
          // Shows the same QuantityList as the quantity content, with no arguments.
          QuantityList()
      }
}

package com.valbemex.concessions

import androidx.compose.runtime.Composable

object ComposableSingletonsQuantityContentKt1 {
  val lambda1: @Composable () -> Unit = @Composable {
          // Called with no arguments, so what it lists comes from within QuantityList.
          QuantityList()
      }
}

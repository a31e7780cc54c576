/*
 * Holds a composable lambda that renders QuantityList with no arguments.
 */
package com.valbemex.concessions

import androidx.compose.runtime.Composable

object QuantityContentLambdas {
  val quantityList: @Composable () -> Unit = @Composable {
          QuantityList()
      }
}

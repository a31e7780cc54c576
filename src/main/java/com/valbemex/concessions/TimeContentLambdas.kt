/*
 * Holds a composable lambda rendering QuantityList, the same content QuantityContentLambdas
 * provides.
 */
package com.valbemex.concessions

import androidx.compose.runtime.Composable

object TimeContentLambdas {
  val quantityList: @Composable () -> Unit = @Composable {
          QuantityList()
      }
}

/*
 * Holds a composable lambda that renders ConcessionList with no arguments.
 */
package com.valbemex.concessions

import androidx.compose.runtime.Composable

object SalesContentLambdas {
  val concessionList: @Composable () -> Unit = @Composable {
          ConcessionList()
      }
}

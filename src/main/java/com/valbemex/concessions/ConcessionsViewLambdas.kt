/*
 * Wraps a ConcessionsCard with a fixed title and value string in a reusable composable lambda.
 */
package com.valbemex.concessions

import androidx.compose.runtime.Composable

object ConcessionsViewLambdas {
  val totalsCard: @Composable () -> Unit = @Composable {
          ConcessionsCard(title = "37,895 Productos Vendidos", value = "$16,811,116")
      }
}

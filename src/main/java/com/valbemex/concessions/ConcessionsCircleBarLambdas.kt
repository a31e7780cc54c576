/*
 * Exposes one composable lambda that draws ConcessionsSegmentedCircle with five fixed segments,
 * each pairing a color resource with a hard-coded percentage.
 */
package com.valbemex.concessions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.valbemex.R

object ConcessionsCircleBarLambdas {
  /**
   * The Segment list is built inside the lambda because colorResource is itself composable and
   * resolves only during composition. The percentages are constants written here, not values read
   * from any data source.
   */
  val salesSplitCircle: @Composable () -> Unit = @Composable {
          ConcessionsSegmentedCircle(
          segments = listOf(
              Segment(
                  color = colorResource(R.color.blocked_seats_color),
                  percentage = 10f
              ),
              Segment(
                  color = colorResource(R.color.individual_ticket_color),
                  percentage = 46f
              ),
              Segment(
                  color = colorResource(R.color.courtesy_color),
                  percentage = 5f
              ),
              Segment(
                  color = colorResource(R.color.season_pass_color),
                  percentage = 20f
              ),
              Segment(
                  color = colorResource(R.color.package_color),
                  percentage = 3f
              )
          )
      )
      }
}

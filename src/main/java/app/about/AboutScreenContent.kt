/*
 * Renders a stateless Compose settings screen with an app header, feedback and rating rows, and a
 * help-and-policy group. All state comes in through parameters, and every user action goes out
 * through a callback, so the caller owns navigation and storage. An outer column holds two parts:
 * a scrollable upper section and a help-and-policy section that stays at the bottom. The header
 * shows a premium badge only when isPremium is true.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.InsertChartOutlined
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talvarex.dev.somethingwidgets.R
import app.ui.commons.NothingText
import app.widgets.base.ButtonVariant
import app.widgets.base.SettingsListItem

/**
 * The data-collection Switch does not keep its own state. It shows showDataCollection and reports
 * each toggle through onDataCollectionChange. The caller must feed the new value back in, or the
 * switch snaps back to its old position on the next recomposition.
 */
@Composable
fun AboutScreenContent(
  modifier: Modifier,
  onSendFeedback: () -> Unit,
  onRateApp: () -> Unit,
  isPremium: Boolean,
  onPrivacyPolicy: () -> Unit,
  onAbout: () -> Unit,
  showDataCollection: Boolean,
  onDataCollectionChange: (Boolean) -> Unit
) {
  // SpaceBetween with exactly two children places the scrollable upper section at the top and the
  // help-and-policy section at the bottom. The 12dp padding applies to both.
  Column(
    modifier = modifier.fillMaxSize().padding(12.dp),
    horizontalAlignment = Alignment.Start,
    verticalArrangement = Arrangement
      .SpaceBetween,
  ) {
    // A weighted child is measured after the unweighted help section. weight(1f, fill = false)
    // lets this section take at most the height that remains, but no more than its content needs.
    // When the content is taller than that space it scrolls, and the bottom section stays fully
    // visible.
    Column(
      modifier = Modifier
        .weight(1f, fill = false)
        .verticalScroll(rememberScrollState())
        .fillMaxSize(),
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top
    ) {
      // Building Header section
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp))
          .padding(horizontal = 12.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
      ) {
        // IntrinsicSize.Min sets the row's height to the tallest child's minimum intrinsic height.
        // With the 96dp image as the tallest child, the row is 96dp tall. The left column then
        // fills those 96dp, and its SpaceBetween puts the name and version at the top and the
        // premium badge at the bottom.
        Row(
          modifier = Modifier.height(IntrinsicSize.Min).fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.Top,
        ) {
          // Building Parts Slot
          Column(
            modifier = Modifier.fillMaxSize().weight(1f, fill = false),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.SpaceBetween,
          ) {
            // Building Parts Slot
            Column(
              modifier = Modifier.weight(1f, fill = false).fillMaxSize(),
              horizontalAlignment = Alignment.Start,
              verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
              // Row weight(1f, fill = false) on the enclosing column lets the text take the width
              // left beside the image, without forcing it to stretch.
              NothingText(
                text = stringResource(R.string.app_name),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.primary,
              )
              // Unlike the other labels, the version text is a literal, not a string resource. It
              // is not localized, and this line is where it changes.
              Text(
                text = "Version 1.2.25 (75)",
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                color = MaterialTheme.colorScheme.primary,
              )
            }

            // When isPremium is false, the column holds only the name block. SpaceBetween then
            // leaves that block at the top, with empty space below it down to the image height.
            if (isPremium) {
              // The background comes before the padding in the modifier chain, so the colored
              // rounded shape covers the 12dp and 4dp padding around the icon and label.
              Row(
                modifier = Modifier
                  .background(color = Color(0xFFF7B600), shape = RoundedCornerShape(8.dp))
                  .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // The icon has no contentDescription because the label next to it already states
                // the premium status for accessibility.
                Icon(
                  painter = painterResource(R.drawable.ic_crown_pixels),
                  modifier = Modifier.size(14.dp),
                  tint = MaterialTheme.colorScheme.onPrimary,
                  contentDescription = null,
                )
                // includeFontPadding = false drops the extra line padding Android adds above and
                // below the text. This keeps the dot-matrix label tight inside the badge's 4dp
                // vertical padding. The explicit fontSize and fontWeight override the values in
                // the copied default style.
                Text(
                  text = stringResource(R.string.premium_user),
                  fontSize = 14.sp,
                  fontWeight = FontWeight.SemiBold,
                  fontFamily = FontFamily(
                    Font(R.font.led_dot_matrix)
                  ),
                  color = MaterialTheme.colorScheme.onPrimary,
                  style = TextStyle.Default.copy(
                    platformStyle = PlatformTextStyle(
                      includeFontPadding = false,
                    ),
                  )
                )
              }
            }
          }
          // Building Parts Slot
          Image(
            painter = painterResource(R.drawable.play_store_512),
            contentDescription = null,
            modifier = Modifier.size(96.dp).clip(shape = RoundedCornerShape(14.dp)),
          )
        }
      }
      // Building Spacer section
      Spacer(Modifier.height(24.dp))
      // Building ListItem section - Send Feedback
      SettingsListItem(
        content = {
          Icon(
            imageVector = Icons.Outlined.Mail,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = null,
          )
        },
        modifier = Modifier.clickable(onClick = { onSendFeedback() }),
        position = ButtonVariant.First,
        label = stringResource(R.string.send_feedback),
      )
      // The two rows form a group tagged First and then Last. A row inserted between them would
      // take ButtonVariant.Middle, as the Privacy Policy row below does.
      HorizontalDivider()
      // Building ListItem section - Rate This App
      SettingsListItem(
        content = {
          Icon(
            imageVector = Icons.Outlined.Star,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = null,
          )
        },
        modifier = Modifier.clickable(onClick = { onRateApp() }),
        position = ButtonVariant.Last,
        label = stringResource(R.string.rate_app),
      )
    }
    // Building Help and Policy section
    Column(
      modifier = Modifier,
      horizontalAlignment = Alignment.Start,
      verticalArrangement = Arrangement.Top
    ) {
      // This column has no weight, so it is measured first at its full height and is never
      // squeezed by the scrolling section above.
      NothingText(
        text = stringResource(R.string.help_and_policy),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        color = Color(0xFFE63946),
        fontWeight = FontWeight.Black,
      )
      // Building ListItem section - Data Collection
      SettingsListItem(
        modifier = Modifier,
        position = ButtonVariant.First,
        label = stringResource(R.string.data_collection),
        content = {
          Icon(
            imageVector = Icons.Outlined.InsertChartOutlined,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = null,
          )
        },
        action = {
          Switch(
            checked = showDataCollection,
            colors = SwitchDefaults.colors(
              uncheckedTrackColor = MaterialTheme.colorScheme.surfaceContainerHigh,
              checkedThumbColor = MaterialTheme.colorScheme.onPrimary,
              uncheckedThumbColor = MaterialTheme.colorScheme.primary,
              checkedBorderColor = Color.Transparent,
              uncheckedBorderColor = Color.Transparent,
            ),
            onCheckedChange = { value -> onDataCollectionChange(value) },
          )
        },
      )

      // The Data Collection row above has no clickable modifier, so only the Switch changes the
      // setting. The rows below are clickable across their whole width.
      HorizontalDivider()
      // Building ListItem section - Privacy Policy
      SettingsListItem(
        content = {
          Icon(
            imageVector = Icons.Default.Security,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = null,
          )
        },
        modifier = Modifier.clickable(onClick = { onPrivacyPolicy() }),
        position = ButtonVariant.Middle,
        label = stringResource(R.string.privacy_policy),
        action = {
          Icon(
            modifier = Modifier.size(20.dp),
            imageVector = Icons.Default.OpenInNew,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = null,
          )
        },
      )
      // The trailing OpenInNew icon on the Privacy Policy row is decorative and has no click
      // handler. Tapping anywhere on that row, including the icon, calls onPrivacyPolicy through
      // the row modifier.
      HorizontalDivider()
      // Building ListItem section - About
      SettingsListItem(
        content = {
          Icon(
            imageVector = Icons.Outlined.Info,
            tint = MaterialTheme.colorScheme.primary,
            contentDescription = null,
          )
        },
        modifier = Modifier.clickable(onClick = { onAbout() }),
        position = ButtonVariant.Last,
        label = stringResource(R.string.title_about),
        action = {
          IconButton(onClick = { onAbout() }) {
            // The arrow sits inside its own IconButton, and the row is clickable too. A tap on the
            // arrow is handled by the IconButton, and a tap elsewhere on the row by the row
            // modifier. Either path calls onAbout once per tap.
            Icon(
              imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
              tint = MaterialTheme.colorScheme.primary,
              contentDescription = null,
            )
          }
        },
      )
    }

  }
}

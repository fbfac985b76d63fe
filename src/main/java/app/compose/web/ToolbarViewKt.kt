/*
 * Draws a toolbar row with a back button on the left, a centered content slot and an action button
 * on the right, optionally over a themed background image. toolbarView records the row's measured
 * size in remembered state, and backgroundImageView sizes its image view from that state, so the
 * image is zero-sized until the first measurement triggers recomposition. The image URI comes from
 * the theme component's observable, converted to a Flow and written into state by UriCollector,
 * and each new URI makes AndroidView's update block load it. toolbarViewTitled fills the slot with
 * a tinted title, and toolbarViewWithParams takes its modifier and appearance from ToolbarParams.
 */
package app.compose.web

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.binding2.loadImage
import app.compose.extensions.asImageBitmap
import app.model.color.DrawableResource
import app.ui.CoreUiComponent
import app.ui.R
import com.ixtafen.core.resources.TextResource
import com.ixtafen.core.ui.AlignmentCropImageView
import com.ixtafen.core.ui.SystemUiAppearance
import com.ixtafen.core.ui.compose.AppTheme
import com.ixtafen.core.ui.color
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.rx2.asFlow

/**
 * When a callback exists, exposes the element as a button labelled with the given text whose
 * accessibility click runs the callback; with null, marks it disabled, since the clickable
 * modifier then does nothing on tap.
 */
private fun setButtonSemantics(onClick: (() -> Unit)?, label: String, semantics: SemanticsPropertyReceiver) {
    if (onClick != null) {
        semantics.role = Role.Button
        semantics.contentDescription = label
        // Returning true reports the accessibility action as handled.
        semantics.onClick(action = {
            onClick?.invoke()
            true
        })
    } else {
        semantics.disabled()
    }
}

/**
 * Applies the same rules as setButtonSemantics; toolbarView uses it for the right-hand action
 * button.
 */
private fun setNavSemantics(onClick: (() -> Unit)?, label: String, semantics: SemanticsPropertyReceiver) {
    if (onClick != null) {
        semantics.role = Role.Button
        semantics.contentDescription = label
        semantics.onClick(action = {
            onClick?.invoke()
            true
        })
    } else {
        semantics.disabled()
    }
}

@Composable
private fun backgroundImageView(size: IntSize) {
    // Stays null until the first URI is collected, and the update block skips loading while it is
    // null.
    val imageUri: MutableState<Uri?> = remember({ mutableStateOf(null) })
    // Keyed on Unit so collection starts once on entering composition and is cancelled on leaving;
    // filterNotNull drops null emissions, so they never clear the last loaded image.
    LaunchedEffect(key1 = Unit, block = {
        CoreUiComponent.getCoreUiComponent().getThemeComponent().getImageUriObservable().asFlow().filterNotNull().collect(UriCollector(imageUri))
    })
    val overlayColor: Color = AppTheme.colors.overlay
    // Converts the pixel size from onSizeChanged to dp for Modifier.size, e.g. 1080x168 px at
    // density 3 gives 360x56 dp.
    val width: Dp = with(LocalDensity.current) { size.width.toDp() }
    val height: Dp = with(LocalDensity.current) { size.height.toDp() }
    AndroidView(factory = { context ->
        AlignmentCropImageView(context)
    }, modifier = Modifier
    .size(width, height)
    .drawWithContent {
        // Content is drawn first so the overlay rectangle lands on top of the image and dims it at
        // half alpha.
        drawContent()
        drawRect(color = overlayColor, alpha = 0.5f)
    }, update = { imageView ->
        val uri = imageUri.value
        if (uri != null) {
            // Reading imageUri.value inside update makes this block rerun whenever a new URI is
            // stored.
            imageView.loadImage(uri.toString())
        }
    })
}

@Composable
fun toolbarView(modifier: Modifier = Modifier, icon: DrawableResource = DrawableResource.of(R.drawable.ic_toolbar_back), appearance: SystemUiAppearance = SystemUiAppearance.Default, showBackgroundImage: Boolean = false, onBackClick: (() -> Unit)? = null, onActionClick: (() -> Unit)? = null, content: @Composable BoxScope.() -> Unit) {
    // Box draws its children in order, so the background image sits beneath the row.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Measured toolbar size, used to fit the optional background image
        val heightState = remember { mutableStateOf<IntSize>(IntSize.Zero) }
        // When false, neither the image view nor the theme subscription is created.
        if (showBackgroundImage) {
            backgroundImageView(heightState.value)
        }
        // Every size change of the row is written to heightState, recomposing the background image
        // to match; the row is at least ToolbarViewDefaults.ToolbarHeight tall.
        Row(modifier = Modifier.fillMaxWidth().heightIn(min = ToolbarViewDefaults.ToolbarHeight).onSizeChanged { size -> heightState.value = size }.then(modifier), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            val backValue = stringResource(R.string.toolbar_back)
            // Padding sits outside the fixed size, so the touch area is 8 + 32 + 8 = 48 dp square,
            // clipped to a circle for the ripple.
            val backModifier = Modifier.clip(CircleShape).clickable(onClick = {
                onBackClick?.invoke()
            }).semantics(mergeDescendants = true, properties = {
                setButtonSemantics(onBackClick, backValue, this)
            }).padding(8.dp).size(32.dp)
            Box(modifier = backModifier, contentAlignment = Alignment.Center) {
                val iconBitmap = icon.asImageBitmap()
                // Without a back callback, or if the resource yields no bitmap, the box stays
                // empty but keeps its 48 dp, so both side boxes match and the content stays
                // centered.
                if (onBackClick != null && iconBitmap != null) {
                    Image(bitmap = iconBitmap, contentDescription = null, colorFilter = ColorFilter.tint(appearance.color))
                }
            }
            // weight(1f) gives the slot all width left after the two 48 dp side boxes, minus 32 dp
            // of padding on each side.
            Box(modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 32.dp), contentAlignment = Alignment.Center) {
                content()
            }
            val actionValue = stringResource(R.string.toolbar_action)
            val actionModifier = Modifier.clip(CircleShape).clickable(onClick = {
                onActionClick?.invoke()
            }).semantics(mergeDescendants = true, properties = {
                setNavSemantics(onActionClick, actionValue, this)
            }).padding(8.dp).size(32.dp)
            Box(modifier = actionModifier, contentAlignment = Alignment.TopStart) {
                // The action icon appears only with a callback, matching the disabled semantics
                // otherwise.
                if (onActionClick != null) {
                    Image(painter = painterResource(R.drawable.ic_toolbar_action), contentDescription = null, colorFilter = ColorFilter.tint(appearance.color))
                }
            }
        }
    }
}

@Composable
fun toolbarViewTitled(modifier: Modifier = Modifier, title: TextResource, icon: DrawableResource = DrawableResource.of(R.drawable.ic_toolbar_back), appearance: SystemUiAppearance = SystemUiAppearance.Default, showBackgroundImage: Boolean = false, onBackClick: (() -> Unit)? = null, onActionClick: (() -> Unit)? = null) {
    // The title uses the same appearance color as the tinted icons.
    toolbarView(modifier = modifier, icon = icon, appearance = appearance, showBackgroundImage = showBackgroundImage, onBackClick = onBackClick, onActionClick = onActionClick, content = {
        ToolbarViewDefaults.ToolbarViewTitle(title, color = appearance.color)
    })
}

@Composable
fun toolbarViewWithParams(title: TextResource, params: ToolbarParams, icon: DrawableResource = DrawableResource.of(R.drawable.ic_toolbar_back), showBackgroundImage: Boolean = false, onBackClick: (() -> Unit)? = null, onActionClick: (() -> Unit)? = null) {
    toolbarViewTitled(modifier = params.modifier, title = title, icon = icon, appearance = params.appearance, showBackgroundImage = showBackgroundImage, onBackClick = onBackClick, onActionClick = onActionClick)
}

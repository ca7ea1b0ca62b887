package app.util

import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/**
 * The profile-image transformation: a circle crop with a border of the given width and colour.
 */
typealias CropTransform = CropCircleWithBorderTransformation

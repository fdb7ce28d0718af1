/*
 * Lists the kinds a TypedResource can carry; TypedResource parcels these by name, so renaming a
 * constant breaks reading existing parcels.
 */
package mobi.renreria.sdk.internal.vast.model

enum class CreativeType {
    Image, JS
}

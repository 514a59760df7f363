package databinding

// The custom render screen's binding (custom_render_act) is the same-shaped CardImageBinding.
typealias CustomRenderActBinding = app.databinding.CardImageBinding

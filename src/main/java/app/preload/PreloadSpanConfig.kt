package app.preload

/**
 * Which span each custom HTML tag of a rules text gets: tag name (lower case) to a maker of the
 * span. Tags without an entry are ignored, as Html does by default.
 */
class PreloadSpanConfig(val spans: Map<String, () -> Any> = emptyMap())

package app.text;

/**
 * Base of the text function facade.
 */
abstract class TextFunctionsBase {
}

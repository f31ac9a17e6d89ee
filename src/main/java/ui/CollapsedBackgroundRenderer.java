package ui;

import app.ui.BaseBackgroundRenderer;

/**
 * The tile background of a collapsed toolbar; subclasses choose the hues.
 */
public abstract class CollapsedBackgroundRenderer extends BaseBackgroundRenderer {
}

package com.veltavo.luna.presentation.interfaces;

import com.veltavo.luna.templateengine.ComponentRenderer;

import java.util.List;

/**
 * Implementations may return a list of a different size or order than the input.
 */
public interface TemplateTransformer {

	/**
	 * Transform the components as they are about to be rendered
	 * @param input
	 * @return a list of transformed renderers
	 */
    List<ComponentRenderer> transform(List<? extends ComponentRenderer> input);
}

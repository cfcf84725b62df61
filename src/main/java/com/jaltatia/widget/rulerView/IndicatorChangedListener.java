package com.jaltatia.widget.rulerView;

/** The listener that a {@link RulerView} keeps for its centre indicator; the ruler calls nothing on it yet. */
public interface IndicatorChangedListener {
}

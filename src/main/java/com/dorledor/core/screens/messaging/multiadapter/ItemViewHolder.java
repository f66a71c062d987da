/*
 * Contract for view holders that bind one ViewItem subtype.
 */
package com.dorledor.core.screens.messaging.multiadapter;

import com.dorledor.core.screens.messaging.multiadapter.base.ViewItem;

public interface ItemViewHolder<T extends ViewItem> {
    void bind(T item);
}

/*
 * Empty marker type that bounds the item types a DelegateAdapter can bind.
 */
package com.dorledor.core.screens.messaging.multiadapter.base;

public interface ViewItem
{
}

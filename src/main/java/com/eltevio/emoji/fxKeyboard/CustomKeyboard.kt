/*
 * Plain Keyboard subclass that builds its keys from an XML layout resource.
 */
package com.eltevio.emoji.fxKeyboard

import android.content.Context
import android.inputmethodservice.Keyboard

class CustomKeyboard(context: Context, xmlLayoutResId: Int) : Keyboard(context, xmlLayoutResId)

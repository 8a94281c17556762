/*
 * Suppresses the on-screen keyboard for an EditText and converts dp values to pixels.
 * setSoftInputMethod picks a keyboard-hiding setter by API level and calls it through reflection.
 * If the API is too old or the setter is missing, it clears the input type instead.
 */
package com.selvarix.mtx.utils

import android.content.Context
import android.os.Build
import android.text.InputType
import android.widget.EditText

import java.lang.reflect.InvocationTargetException

object DisplayUtils {

    /**
     * Below API 14 neither method name is set, so the field just gets TYPE_NULL. That stops the
     * keyboard but also stops typed input into the field.
     */
    fun setSoftInputMethod(ed: EditText) {
        var methodName: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            methodName = "setShowSoftInputOnFocus"
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            methodName = "setSoftInputShownOnFocus"
        }

        if (methodName == null) {
            ed.inputType = InputType.TYPE_NULL
        } else {
            try {
                val setShowSoftInputOnFocus =
                    EditText::class.java.getMethod(methodName, Boolean::class.javaPrimitiveType)
                setShowSoftInputOnFocus.isAccessible = true
                // Passing false keeps focus and the cursor but stops the keyboard from opening on
                // focus.
                setShowSoftInputOnFocus.invoke(ed, false)
            } catch (e: NoSuchMethodException) {
                ed.inputType = InputType.TYPE_NULL
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }
    }


    /**
     * Density is pixels per dp, so with density 2.0 an input of 16 dp gives 32.0 px. The result is
     * not rounded.
     */
    fun dp2px(context: Context, dp: Float): Float {
        val scalar = context.resources.displayMetrics.density
        return dp * scalar
    }

}

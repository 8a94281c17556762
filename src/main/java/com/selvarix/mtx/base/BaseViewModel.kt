package com.selvarix.mtx.base

import androidx.lifecycle.ViewModel

/**
 * Type of the bindings' `m` variable.
 */
open class BaseViewModel : ViewModel()

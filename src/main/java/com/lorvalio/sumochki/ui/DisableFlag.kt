/*
 * Filter update that turns enabled off and copies every other field.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.viewmodel.ClientFilters

private object DisableFlag : (ClientFilters) -> ClientFilters {
    override fun invoke(f: ClientFilters) = f.copy(enabled = false)
}

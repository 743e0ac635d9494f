/*
 * Puts value into materials when checked is true and takes it out when false. The other filter
 * fields are carried over unchanged.
 */
package com.lorvalio.sumochki.ui

import com.lorvalio.sumochki.viewmodel.ClientFilters

private class MaterialToggle(private val checked: Boolean, private val value: String) :
    (ClientFilters) -> ClientFilters {
    override fun invoke(f: ClientFilters) =
        f.copy(materials = if (checked) f.materials + value else f.materials - value)
}

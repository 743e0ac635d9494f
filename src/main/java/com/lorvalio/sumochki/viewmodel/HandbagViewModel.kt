/*
 * Keeps the handbag list for the current app mode and exposes filtered views of it to the UI.
 * switchMode builds a repository for the mode, seeds it and copies each emitted list into
 * _allItems, cancelling the previous collection first. Two derived flows combine that list with
 * the dev search or the client filters, recomputing when either changes. The CRUD calls go to
 * whichever repository switchMode last installed.
 */
package com.lorvalio.sumochki.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.lorvalio.sumochki.data.AppMode
import com.lorvalio.sumochki.data.Handbag
import com.lorvalio.sumochki.data.HandbagRepository
import com.lorvalio.sumochki.util.matchesFilters
import com.lorvalio.sumochki.util.matchesSearch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HandbagViewModel(application: Application) : AndroidViewModel(application) {

    private val app: Context = application.applicationContext
    private val _mode = MutableStateFlow(AppMode.CLIENT)
    val mode: StateFlow<AppMode> = _mode.asStateFlow()

    /**
     * Replaced on every switchMode; the CRUD coroutines read it when they run, so they act on the
     * current mode's repository.
     */
    private var repository: HandbagRepository = HandbagRepository(app, AppMode.CLIENT)

    private val _allItems = MutableStateFlow<List<Handbag>>(emptyList())
    val allItems: StateFlow<List<Handbag>> = _allItems.asStateFlow()

    // Dev search
    private val _devSearch = MutableStateFlow("")
    val devSearch: StateFlow<String> = _devSearch.asStateFlow()

    // Filters (CLIENT mode)
    private val _clientFilters = MutableStateFlow(ClientFilters())
    val clientFilters: StateFlow<ClientFilters> = _clientFilters.asStateFlow()

    // Derived: dev filtered
    val devFilteredItems: StateFlow<List<Handbag>> = combine(_allItems, _devSearch) { items, search ->
        items.filter { it.matchesSearch(search) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Derived: client filtered + sorted
    val clientFilteredItems: StateFlow<List<Handbag>> = combine(_allItems, _clientFilters) { items, f ->
        val qtyMin = f.qtyMin.toIntOrNull()
        // Blank or non-numeric text becomes null instead of throwing.
        val qtyMax = f.qtyMax.toIntOrNull()
        // A decimal comma is accepted, so "12,5" parses to 12.5.
        val priceMin = f.priceMin.replace(",", ".").toDoubleOrNull()
        val priceMax = f.priceMax.replace(",", ".").toDoubleOrNull()

        val filtered = items.filter { item ->
            item.matchesSearch(f.search) &&
            item.matchesFilters(
                brands = f.brands,
                constructions = f.constructions,
                rigidities = f.rigidities,
                materials = f.materials,
                carrying = f.carrying,
                capacities = f.capacities,
                colors = f.colors,
                hardwareQuery = f.hardware,
                qtyMin = qtyMin, qtyMax = qtyMax,
                priceMin = priceMin, priceMax = priceMax
            )
        }
        // Filtered items are sorted by price, ascending unless sortDesc is set;
        // WhileSubscribed(5000) keeps the combine alive five seconds after the last collector
        // leaves.
        if (f.sortDesc) filtered.sortedByDescending { it.price }
        else filtered.sortedBy { it.price }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Declared before init so its null initializer runs first; placed after init, it would
     * overwrite the job that switchMode stores.
     */
    private var collectJob: Job? = null

    init {
        switchMode(AppMode.CLIENT)
    }

    fun switchMode(newMode: AppMode) {
        _mode.value = newMode
        repository = HandbagRepository(app, newMode)
        // Cancelling the old collection stops the previous repository from overwriting _allItems
        // after the switch.
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            // Collection starts only after ensureSeeded returns.
            repository.ensureSeeded(app)
            repository.handbags.collect { list ->
                _allItems.value = list
            }
        }
    }

    // Dev search
    fun setDevSearch(value: String) { _devSearch.value = value }

    // Client filters
    fun updateClientFilters(update: (ClientFilters) -> ClientFilters) {
        // The lambda receives the current filters, and its result replaces them, which re-runs
        // clientFilteredItems.
        _clientFilters.value = update(_clientFilters.value)
    }

    fun resetClientFilters() { _clientFilters.value = ClientFilters() }

    // CRUD
    fun saveHandbag(item: Handbag, isNew: Boolean) {
        viewModelScope.launch {
            if (isNew) repository.add(item) else repository.update(item)
        }
    }

    fun deleteHandbag(item: Handbag) {
        viewModelScope.launch { repository.delete(item) }
    }

    fun reloadFromXml() {
        viewModelScope.launch { repository.reloadFromXml(app) }
    }
}

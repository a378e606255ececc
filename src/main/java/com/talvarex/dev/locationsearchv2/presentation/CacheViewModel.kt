package com.talvarex.dev.locationsearchv2.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.talvarex.dev.locationsearch.domain.model.Location
import com.talvarex.dev.locationsearchv2.di.Instances
import kotlinx.coroutines.launch

class CacheViewModel(application: Application) : AndroidViewModel(application) {
   private val cacheRepository = Instances.provideLocationCacheRepository(application)
   val cachedLocations = cacheRepository.getCachedLocations()

   fun cache(location: Location) {
       // Launched in viewModelScope, so cache returns at once and an unfinished write is cancelled
       // when the ViewModel is cleared.
       viewModelScope.launch {
           // Overwrites the caller's own rowId with the current epoch-millis time.
           location.rowId = System.currentTimeMillis()
           cacheRepository.cacheLocation(location)
       }
   }

   fun remove(location: Location) {
       viewModelScope.launch {
           location.rowId = System.currentTimeMillis()
           cacheRepository.removeLocation(location.id)
       }
   }
}

/*
 * Hilt entry-point activity with no body; all of its behaviour is inherited from its base class.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CompassBasePremiumConfigActivity : Hilt_CompassBasePremiumConfigActivity()

/*
 * Factory that builds a new sunrise/sunset DAO, bound to the stored database, on every invoke. It
 * keeps no cached instance, so repeated calls return distinct DAOs over the same database.
 */
package app.database.providers;

import kotlin.jvm.functions.Function0;

import com.talvarex.dev.somethingwidgets.data.sunrise.local.SunriseDatabase_Impl;

public final class SunriseDaoFactory implements Function0 {
    public final SunriseDatabase_Impl database;

    public SunriseDaoFactory(SunriseDatabase_Impl sunriseDatabase_Impl) {
        this.database = sunriseDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        int i = SunriseDatabase_Impl.$stable;
        return new SunriseSunsetDaoImpl(this.database);
    }
}

/*
 * Builds a session around one MusicEntityDao. The constructor clones the config that DaoMaster
 * registered and gives the clone its own identity scope of the requested type, so entity caches
 * are not shared between sessions. clear empties that cache, and later loads then read rows from
 * the database again.
 */
package com.ixsatra.iuzb.room.thirdpart.greendao;

import com.ixsatra.iuzb.room.model.entity.MusicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session: holds one DAO per entity of the music schema.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig musicEntityDaoConfig;
    private final MusicEntityDao musicEntityDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Relies on DaoMaster having registered MusicEntityDao; otherwise get returns null and the
        // clone call throws.
        musicEntityDaoConfig = daoConfigMap.get(MusicEntityDao.class).clone();
        musicEntityDaoConfig.initIdentityScope(type);
        musicEntityDao = new MusicEntityDao(musicEntityDaoConfig, this);
        registerDao(MusicEntity.class, musicEntityDao);
    }

    public void clear() {
        musicEntityDaoConfig.clearIdentityScope();
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }
}

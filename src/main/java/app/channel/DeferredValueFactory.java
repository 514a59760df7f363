/*
 * Produces one of two values for a ChannelFileApi when invoked. Mode 0 returns the host list for
 * the api's platform. Any other mode builds a RecommendLoader over the api's AppApi service.
 */
package app.channel;

import app.api.AppApi;
import app.hosts.HostConfig;
import app.remoteconfig.AppFlags;
import app.remoteconfig.RecommendLoader;

import kotlin.jvm.functions.Function0;

public final class DeferredValueFactory implements Function0 {
    public final int mode;
    public final ChannelFileApi holder;

    public DeferredValueFactory(ChannelFileApi channelFileApi, int mode) {
        this.mode = mode;
        this.holder = channelFileApi;
    }

    @Override
    public final Object invoke() {
        ChannelFileApi channelFileApi = this.holder;
        switch (this.mode) {
            case 0:
                String defaultHost = HostConfig.getDEFAULT_HOST();
                return HostConfig.hostsFor(channelFileApi.platform);
            default:
                AppApi apiService = (AppApi) channelFileApi.apiService.getValue();
                RecommendLoader recommendLoader = new RecommendLoader(apiService);

                // The flag is copied when the loader is built, so later changes to AppFlags don't
                // reach loaders that already exist.
                recommendLoader.useMostViewed = AppFlags.abTestRecFeed;

                return recommendLoader;
        }
    }

}

package standin;

/**
 * Backend stand-in (not the tenant's server): the tenant's stations and what is on air, under
 * /api/livestreams.
 */
class LiveStreamApi extends Api {
    LiveStreamApi(State state) {
        super(state);
    }

    @Override
    Object answer(Request request) throws Failure {
        if (request.is("GET", 0))
            return state.liveStreams;
        throw new Failure(404, "no such endpoint");
    }
}

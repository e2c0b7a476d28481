/*
 * Builds a three-level Dagger object graph: a player component, playlist components created from
 * it, and source components created from a playlist. The builder from a() takes the context,
 * player config, player state and remote-control provider and returns the player component, which
 * exposes the Player and a factory for playlist components. Each playlist component wraps a
 * PlaylistConfig and each source component wraps a source id and a source dependency. Child
 * components read their parents' provider fields directly, so parent-scoped objects are shared by
 * all children while each child memoizes its own objects separately.
 */
package com.bitmovin.player.core.x;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.bitmovin.media3.exoplayer.dash.BaseUrlExclusionList;
import com.bitmovin.media3.extractor.text.webvtt.WebvttParser;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.playlist.PlaylistConfig;
import com.bitmovin.player.api.vr.VrRenderer;
import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.a1.a0;
import com.bitmovin.player.core.b.w;
import com.bitmovin.player.core.b.y;
import com.bitmovin.player.core.c.x;
import com.bitmovin.player.core.c.z;
import com.bitmovin.player.core.g.d0;
import com.bitmovin.player.core.g.e0;
import com.bitmovin.player.core.j.s;
import com.bitmovin.player.core.j.t;
import com.bitmovin.player.core.cast.a1;
import com.bitmovin.player.core.cast.c1;
import com.bitmovin.player.core.cast.f0;
import com.bitmovin.player.core.cast.g0;
import com.bitmovin.player.core.cast.r0;
import com.bitmovin.player.core.cast.t0;
import com.bitmovin.player.core.cast.v;
import com.bitmovin.player.core.cast.v0;
import com.bitmovin.player.core.cast.w0;
import com.bitmovin.player.core.cast.x0;
import com.bitmovin.player.core.cast.z0;
import com.bitmovin.player.core.control.b0;
import com.bitmovin.player.core.control.d1;
import com.bitmovin.player.core.control.f1;
import com.bitmovin.player.core.control.h0;
import com.bitmovin.player.core.control.j0;
import com.bitmovin.player.core.control.k0;
import com.bitmovin.player.core.control.n0;
import com.bitmovin.player.core.control.p0;
import com.bitmovin.player.core.control.q0;
import com.bitmovin.player.core.control.s0;
import com.bitmovin.player.core.control.u;
import com.bitmovin.player.core.control.u0;
import com.bitmovin.player.core.control.y0;
import com.bitmovin.player.core.t.c0;
import com.bitmovin.player.core.t.i0;
import com.bitmovin.player.core.t.m0;
import com.bitmovin.player.core.t.o0;
import com.bitmovin.player.core.y.b1;
import com.bitmovin.player.core.y.e1;
import com.bitmovin.player.core.y.g1;
import com.bitmovin.player.core.y.i1;
import com.bitmovin.player.core.y.k1;
import com.bitmovin.player.core.y.l1;
import com.bitmovin.player.core.y.p1;
import com.bitmovin.player.core.y.r1;
import com.bitmovin.vastclient.internal.VastClient;
import com.google.android.gms.cast.framework.CastContext;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger wiring for the player, playlist and source scoped components.
 */
public final class d {
    /**
     * Entry point of the graph. Each call returns a new, stateless builder, so callers may keep it
     * or ask for another; nothing is wired until its a(...) method runs.
     */
    public static m.a a() {
        return new b();
    }

    // Creates the player scoped component.
    private static final class b implements m.a {
        /**
         * Checks all four inputs before any wiring, so a null argument throws NullPointerException
         * and no component is created. Fresh module objects are made on every call, so two calls
         * give two independent player components that share no providers.
         */
        @Override
        public m a(Context context, PlayerConfig config, b0 mPlayerState,
                com.bitmovin.player.core.b0.g mSourceRemoteControlProvider) {
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(mPlayerState);
            Preconditions.checkNotNull(mSourceRemoteControlProvider);
            // androidModule is only used during setup to create the Looper, Handler,
            // SharedPreferences and AssetManager providers; playerModule only feeds provider I.
            return new e(new com.bitmovin.player.core.y.g(), new com.bitmovin.player.core.y.a(), context, config,
                    mPlayerState, mSourceRemoteControlProvider);
        }
    }

    // Player scoped component; its providers are shared by all playlist and source components.
    private static final class e implements m {
        /**
         * Each provider field is assigned once in a(...) and never reassigned. Playlist and source
         * components read these fields through their reference to this component, so the fields
         * must be set before any child component is created.
         */
        private Provider<p0> A;
        private Provider<com.bitmovin.player.core.z.j> B;
        private Provider<com.bitmovin.player.core.c2.c> C;
        private Provider<VrRenderer> D;
        private Provider<com.bitmovin.player.core.a2.l> E;
        private Provider<com.bitmovin.player.core.a2.f> F;
        private Provider<com.bitmovin.player.core.v1.e> G;
        private Provider<com.bitmovin.player.core.z0.b> H;
        private Provider<com.bitmovin.player.core.b.k> I;
        private Provider<com.bitmovin.player.core.x1.o> J;
        private Provider<CastContext> K;
        private Provider<a1> L;
        private Provider<f0> M;
        private Provider<com.bitmovin.player.core.a0.h> N;
        private Provider<com.bitmovin.player.core.k.q> O;
        private Provider<r0> P;
        private Provider<com.bitmovin.player.core.a.b> Q;
        private Provider<com.bitmovin.player.core.x1.k> R;
        private Provider<com.bitmovin.player.core.x1.e> S;
        private Provider<d0> T;
        private Provider<SharedPreferences> U;
        private Provider<AssetManager> V;
        private Provider<com.bitmovin.player.core.n0.f> W;
        /**
         * Wraps the caller's PlayerConfig; playlist and source components read it as a.b_3.
         */
        private Provider<PlayerConfig> b_3;
        /**
         * Wraps the Android Context passed to the builder; later factories take it as a provider,
         * not as the raw object.
         */
        private Provider<Context> c_3;
        /**
         * Looper provider created from the module and the context provider; the Handler provider
         * below is built from it.
         */
        private Provider<Looper> d_3;
        private Provider<Handler> e_3;
        private Provider<com.bitmovin.player.core.a0.f> f_3;
        private Provider<com.bitmovin.player.core.o.i> g_3;
        private Provider<com.bitmovin.player.core.o.r> h_2;
        private Provider<com.bitmovin.player.core.o.d> i_2;
        private Provider<com.bitmovin.player.core.l.b> j_2;
        private Provider<com.bitmovin.player.core.v.a> k_3;
        private Provider<ScopeProvider> l_2;
        /**
         * Wraps mPlayerState; only provider o consumes it in this class, and playlist provider W
         * reads it as a.m_2.
         */
        private Provider<b0> m_2;
        private Provider<com.bitmovin.player.core.l.d> n_2;
        private Provider<com.bitmovin.player.core.n.a> o;
        private Provider<s> p;
        private Provider<com.bitmovin.player.core.u0.a.b> q_2;
        private Provider<com.bitmovin.player.core.u0.c> r;
        private Provider<com.bitmovin.player.core.b0.b> s_2;
        private Provider<com.bitmovin.player.core.c0.c> t_2;
        private Provider<com.bitmovin.player.core.c0.a> u;
        private Provider<com.bitmovin.player.core.v0.a> v;
        /**
         * Wraps mSourceRemoteControlProvider; its only consumer is the factory behind x.
         */
        private Provider<com.bitmovin.player.core.b0.g> w;
        private Provider<com.bitmovin.player.core.b0.e> x;
        private Provider<com.bitmovin.player.core.u.e> y;
        private Provider<com.bitmovin.player.core.u.b> z;
        /**
         * Self reference handed to the playlist factory, so every playlist component built from
         * this one reads the same provider fields.
         */
        private final e a = this;

        /**
         * Q is memoized, so the first call builds the Player together with whatever its nineteen
         * input providers create, and later calls return the same instance. The value of type
         * com.bitmovin.player.core.a.b is returned as the public Player type.
         */
        @Override
        public Player getPlayer() {
            return Q.get();
        }

        /**
         * Private, so only builder b creates this component; all wiring is delegated to a(...)
         * below.
         */
        private e(com.bitmovin.player.core.y.g androidModule, com.bitmovin.player.core.y.a playerModule,
                Context context, PlayerConfig config, b0 mPlayerState,
                com.bitmovin.player.core.b0.g mSourceRemoteControlProvider) {
            a(androidModule, playerModule, context, config, mPlayerState, mSourceRemoteControlProvider);
        }

        /**
         * Assigns the provider fields in dependency order: a factory receives the providers of its
         * dependencies, so a field must be set before the first line that passes it on, or the
         * factory would be handed null. DoubleCheck only creates an object on the first get(), so
         * this method builds no player objects itself; they come into being when getPlayer() or a
         * child component asks for them.
         */
        private void a(com.bitmovin.player.core.y.g androidModule, com.bitmovin.player.core.y.a playerModule,
                Context context, PlayerConfig config, b0 mPlayerState,
                com.bitmovin.player.core.b0.g mSourceRemoteControlProvider) {
            // InstanceFactory hands back the same config object on every get(), so no memoizing
            // wrapper is needed.
            b_3 = InstanceFactory.create(config);
            // Java evaluates the nested arguments before each call, so the fields are set from the
            // inside out: c_3 from the context first, then the Looper provider d_3, then the
            // Handler provider e_3, and last f_3 built from the handler provider.
            f_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a0.g.a(e_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.i.a(androidModule,
                    d_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.j.a(androidModule,
                    c_3 = InstanceFactory.create(context)))))));
            // g_3 has no inputs; it is combined with h_2 two lines below.
            g_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.k.a());
            // The local alias lets the same memoized provider stored in h_2 be passed to the
            // factory of i_2 without reading the field again.
            Provider provider = h_2 = DoubleCheck.provider((Provider) e1.a(b_3));
            // i_2 joins g_3 and h_2; it is read by p, x, A, L, O and Q here and by the playlist
            // component as a.i_2, so all of these see one shared instance.
            i_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.e.a((Provider) g_3, provider));
            // j_2 needs both the context and the config; it is later an input of o, z and Q and of
            // many playlist and source providers.
            j_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.c.a(c_3, b_3));
            k_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.v.b.a(c_3, (Provider) f_3));
            // One ScopeProvider per player component. Because the playlist and source components
            // pass a.l_2 rather than creating their own, every factory in the three levels that
            // takes it gets this same instance.
            l_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.n.a());
            m_2 = InstanceFactory.create(mPlayerState);
            // n_2 depends only on the scope provider; the alias is handed to the factory of o as
            // its last argument.
            Provider scopeDependentProvider = n_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.f.a(l_2));
            o = DoubleCheck.provider((Provider) com.bitmovin.player.core.n.c.a(l_2, (Provider) f_3, m_2, (Provider) j_2,
                    (Provider) k_3, scopeDependentProvider));
            p = DoubleCheck.provider((Provider) t.a((Provider) i_2));
            // q_2 is built from the config and then feeds r together with the context; playlist
            // providers v_2 and w_2 read it again as a.q_2.
            Provider configOptionsProvider = q_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.u0.b.a(b_3));
            r = DoubleCheck.provider((Provider) com.bitmovin.player.core.u0.d.a(c_3, configOptionsProvider));
            s_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b0.c.a());
            // t_2 is created inside the call and passed as the sole input of u, so t_2 is set
            // before u.
            u = DoubleCheck.provider((Provider) com.bitmovin.player.core.c0.b.a(t_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.c0.d.a())));
            v = DoubleCheck.provider((Provider) com.bitmovin.player.core.v0.b.a());
            // An InstanceFactory is a Dagger Factory, so the cast only changes the static type;
            // the local is passed as the last argument to the factory of x.
            Factory factory = (Factory) (w = InstanceFactory.create(mSourceRemoteControlProvider));
            // x gathers eight providers, among them the remote-control wrapper w. It is assigned
            // before A and Q, which take it, and playlist and source components reuse it as a.x.
            x = DoubleCheck.provider((Provider) com.bitmovin.player.core.b0.f.a(c_3, (Provider) i_2, l_2, r, s_2, u, v,
                    factory));
            // y has no inputs; z combines it with f_3 and j_2. z must be set before W at the end
            // of this method, which takes it.
            Provider independentProvider = y = DoubleCheck.provider((Provider) com.bitmovin.player.core.u.f.a());
            z = DoubleCheck.provider((Provider) com.bitmovin.player.core.u.c.a((Provider) f_3, (Provider) j_2,
                    independentProvider));
            // A takes x, so it can only follow the line that assigns x.
            A = DoubleCheck.provider((Provider) q0.a(l_2, (Provider) i_2, (Provider) f_3, (Provider) x));
            B = DoubleCheck.provider((Provider) com.bitmovin.player.core.z.l.a());
            C = DoubleCheck.provider((Provider) com.bitmovin.player.core.c2.d.a(c_3, (Provider) f_3));
            // D, the VrRenderer provider, is set inside the call and becomes the only input of E;
            // the local alias then passes E to F together with C from the line above.
            Provider vrRendererDependentProvider = E = DoubleCheck.provider((Provider) com.bitmovin.player.core.a2.m.a(D = DoubleCheck.provider((Provider) r1.a())));
            F = DoubleCheck.provider((Provider) com.bitmovin.player.core.a2.g.a((Provider) f_3, (Provider) C,
                    vrRendererDependentProvider));
            G = DoubleCheck.provider((Provider) com.bitmovin.player.core.v1.f.a((Provider) f_3));
            H = DoubleCheck.provider((Provider) com.bitmovin.player.core.z0.c.a((Provider) f_3));
            I = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.b.a(playerModule));
            // J is assigned inside the call and, with the context, builds the CastContext provider
            // K; K is then read by L, P and by the playlist component as a.K.
            Provider castContextProvider = K = DoubleCheck.provider((Provider) g1.a(J = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.q.a()),
                    c_3));
            L = DoubleCheck.provider((Provider) c1.a(l_2, (Provider) i_2, (Provider) f_3, castContextProvider));
            // M and N both take the Handler provider e_3, which was assigned in the first nested
            // chain.
            M = DoubleCheck.provider((Provider) g0.a(e_3, (Provider) f_3));
            Provider handlerDependentProvider = N = DoubleCheck.provider((Provider) com.bitmovin.player.core.a0.i.a(e_3));
            // O takes i_2, f_3 and N; the local alias passes it on to P.
            Provider handlerChainProvider = O = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.s.a((Provider) i_2,
                    (Provider) f_3, handlerDependentProvider));
            // P combines the CastContext provider K with O and is the last input of Q.
            Provider castContextDependentProvider = P = DoubleCheck.provider((Provider) t0.a(K, handlerChainProvider));
            // The Player provider: its nineteen inputs are all assigned above, which is why it
            // comes after them. Nothing in this class reads the providers set after this line; the
            // playlist and source components use them as a.R, a.S, a.T, a.U, a.V and a.W.
            Q = DoubleCheck.provider((Provider) com.bitmovin.player.core.a.d.a(b_3, e_3, (Provider) f_3, (Provider) i_2,
                    (Provider) j_2, (Provider) k_3, (Provider) o, (Provider) p, (Provider) x, (Provider) z, A, B,
                    (Provider) F, G, H, I, L, (Provider) M, castContextDependentProvider));
            R = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.l.a());
            S = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.g.a(c_3));
            T = DoubleCheck.provider((Provider) e0.a());
            // SharedPreferences and AssetManager providers come from androidModule and the
            // context; the playlist reads U and the source reads V.
            U = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.k.a(androidModule, c_3));
            V = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.h.a(androidModule, c_3));
            // W takes z, which is why it is set after z; the source component passes it on as a.W.
            W = DoubleCheck.provider((Provider) com.bitmovin.player.core.n0.g.a((Provider) z));
        }

        /**
         * Each call returns a new playlist factory bound to this component, so all playlists it
         * creates share this component's providers.
         */
        @Override
        public h.a a() {
            return new c(a);
        }
    }

    // Playlist scoped component, created for each playlist config.
    private static final class d_2 implements h {
        /**
         * Each field is a playlist-scoped provider assigned once in a(config); DoubleCheck gives
         * one instance per playlist component, so two playlists get separate instances while both
         * share the player component's providers.
         */
        private Provider<z> A;
        private Provider<y0> A0;
        private Provider<com.bitmovin.player.core.d.a> B;
        private Provider<v> B0;
        private Provider<VastClient> C;
        private Provider<com.bitmovin.player.core.d1.o> C0;
        private Provider<com.bitmovin.player.core.i.h> D;
        private Provider<com.bitmovin.player.core.b1.l> D0;
        private Provider<com.bitmovin.player.core.c.p> E;
        private Provider<com.bitmovin.player.core.l.i> E0;
        private Provider<x> F;
        private Provider<com.bitmovin.player.core.x1.h> F0;
        private Provider<com.bitmovin.player.core.c.t> G;
        private Provider<com.bitmovin.player.core.e1.a> G0;
        private Provider<com.bitmovin.player.core.b.g0> H;
        private Provider<com.bitmovin.player.core.f1.a> H0;
        private Provider<com.bitmovin.player.core.g.j> I;
        private Provider<com.bitmovin.player.core.z.f> I0;
        private Provider<com.bitmovin.player.core.g.f> J;
        private Provider<com.bitmovin.player.core.g.l> K;
        private Provider<com.bitmovin.player.core.g.f0> L;
        private Provider<com.bitmovin.player.core.g.n> M;
        private Provider<w> N;
        private Provider<com.bitmovin.player.core.e.a> O;
        private Provider<y> P;
        private Provider<com.bitmovin.player.core.b.q> Q;
        private Provider<com.bitmovin.player.core.i1.j> R;
        private Provider<com.bitmovin.player.core.l.r> S;
        private Provider<com.bitmovin.player.core.z0.d> T;
        private Provider<com.bitmovin.player.core.a2.b> U;
        private Provider<com.bitmovin.player.core.l.e0> V;
        private Provider<com.bitmovin.player.core.m.a> W;
        private Provider<com.bitmovin.player.core.v1.c> X;
        private Provider<u> Y;
        private Provider<com.bitmovin.player.core.k.l> Z;
        private Provider<com.bitmovin.player.core.k.b0> a0_2;
        private Provider<w0> b0_2;
        private Provider<PlaylistConfig> c_3;
        private Provider<com.bitmovin.player.core.k.z> c0_2;
        private Provider<com.bitmovin.player.core.o.o> d_3;
        private Provider<com.bitmovin.player.core.k.x> d0_2;
        private Provider<com.bitmovin.player.core.o.b> e_3;
        private Provider<com.bitmovin.player.core.k.h> e0_2;
        private Provider<com.bitmovin.player.core.l.o> f_3;
        private Provider<com.bitmovin.player.core.k.e> f0;
        private Provider<com.bitmovin.player.core.l.m> g_3;
        private Provider<com.bitmovin.player.core.l.w0> g0_2;
        private Provider<com.bitmovin.player.core.u0.e> h_2;
        private Provider<com.bitmovin.player.core.t.o> h0;
        private Provider<h0> i_2;
        private Provider<u0> i0;
        private Provider<com.bitmovin.player.core.j.a> j_2;
        private Provider<com.bitmovin.player.core.t.f0> j0_2;
        private Provider<com.bitmovin.player.core.t.a> k_3;
        private Provider<com.bitmovin.player.core.t.e> k0;
        private Provider<com.bitmovin.player.core.t.c> l_2;
        private Provider<s0> l0;
        private Provider<com.bitmovin.player.core.t.g> m_2;
        private Provider<c0> m0_2;
        private Provider<com.bitmovin.player.core.t.i> n_2;
        private Provider<com.bitmovin.player.core.v1.a> n0;
        private Provider<com.bitmovin.player.core.t.u> o_2;
        private Provider<com.bitmovin.player.core.j.q> o0_2;
        private Provider<m0> p_2;
        private Provider<com.bitmovin.player.core.j.g> p0;
        private Provider<n0> q_2;
        private Provider<com.bitmovin.player.core.j1.d> q0;
        private Provider<com.bitmovin.player.core.t.w> r_2;
        private Provider<com.bitmovin.player.core.l0.a> r0;
        private Provider<com.bitmovin.player.core.l.c0> s;
        private Provider<a0> s0;
        private Provider<u0> t_2;
        private Provider<com.bitmovin.player.core.d1.i> t0_2;
        private Provider<com.bitmovin.player.core.d1.d> u_3;
        private Provider<k0> u0;
        private Provider<com.bitmovin.player.core.i1.c> v_2;
        private Provider<com.bitmovin.player.core.i1.h> v0_2;
        private Provider<com.bitmovin.player.core.c1.f> w_2;
        private Provider<com.bitmovin.player.core.c1.j> w0;
        private Provider<com.bitmovin.player.core.b.s> x_2;
        private Provider<com.bitmovin.player.core.k.y0> x0_2;
        private Provider<com.bitmovin.player.core.h.b> y_2;
        private Provider<com.bitmovin.player.core.k.u0> y0;
        private Provider<com.bitmovin.player.core.c.v> z;
        private Provider<com.bitmovin.player.core.a2.h> z0_2;
        /**
         * Self reference passed to the source factory, so every source component made from it
         * reads these fields.
         */
        private final d_2 b_3 = this;
        /**
         * Parent player component whose provider fields are read directly during setup.
         */
        private final e a;

        /**
         * The parent must be stored before a(config) runs, since that method reads a.b_3, a.i_2
         * and other parent fields; with the calls in the other order it would throw
         * NullPointerException.
         */
        private d_2(e playerComponent, PlaylistConfig config) {
            a = playerComponent;
            a(config);
        }

        /**
         * Wires the playlist graph in dependency order, mixing this component's fields with the
         * parent's fields read through a. As in the player component, objects are only created on
         * the first get().
         */
        private void a(PlaylistConfig config) {
            // Wraps the PlaylistConfig checked for null by factory c.
            c_3 = InstanceFactory.create(config);
            // d_3 is the first playlist-level provider and pairs the player config with this
            // playlist's config.
            d_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.c1.a(a.b_3, c_3));
            // e_3 combines the parent's i_2 with d_3; it is an input of most providers below, and
            // source components pass it on as b_3.e_3.
            e_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.c.a(a.i_2, d_3));
            // f_3 is returned by b() and is also an input of n0 and E0; the local alias hands it
            // to the factory of g_3.
            Provider provider = f_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.q.a(a.f_3,
                    (Provider) e_3, c_3));
            // g_3 is built from e_3 and f_3 and is one of the most widely passed playlist
            // providers; source components read it as b_3.g_3.
            g_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.n.a((Provider) e_3, provider));
            h_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.u0.f.a(a.i_2, (Provider) g_3));
            // i_2 takes seven inputs, six of them from the parent, and is consumed later by n0 and
            // E0.
            i_2 = DoubleCheck.provider((Provider) j0.a(a.f_3, a.c_3, a.b_3, (Provider) g_3, a.r, (Provider) h_2, a.x));
            j_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.b.a((Provider) g_3));
            k_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.b.a((Provider) e_3, a.x, a.R, a.l_2, a.b_3));
            l_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.d.a());
            m_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.h.a(a.x, (Provider) k_3));
            // n_2 needs k_3, l_2 and m_2, which is why those three are set just above it.
            n_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.k.a(a.l_2, (Provider) e_3, a.f_3, a.j_2,
                    j_2, a.x, (Provider) k_3, (Provider) l_2, (Provider) m_2));
            o_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.v.a((Provider) e_3, (Provider) g_3, a.x));
            p_2 = DoubleCheck.provider((Provider) o0.a(a.l_2, (Provider) e_3, a.b_3, a.f_3));
            q_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.o0.a((Provider) e_3, (Provider) g_3,
                    (Provider) n_2));
            r_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.x.a((Provider) e_3));
            // s is assigned inside the call and passed, with n_2, to the factory of t_2, so both
            // fields are set by this one statement.
            t_2 = DoubleCheck.provider((Provider) b1.a(s = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.d0.a(a.l_2,
                    (Provider) e_3, a.f_3, a.j_2, a.x, (Provider) g_3, (Provider) q_2, (Provider) r_2)), (Provider) n_2));
            u_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.f.a((Provider) e_3, a.f_3, a.x));
            v_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.d.a(a.f_3, a.S, (Provider) g_3, a.j_2,
                    a.x, a.r, a.q_2, a.e_3));
            w_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.c1.g.a(a.f_3, (Provider) g_3, a.j_2, a.x,
                    a.r, a.q_2, a.e_3));
            x_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.t.a(a.f_3));
            y_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.h.c.a(a.f_3, (Provider) n_2, (Provider) e_3,
                    a.l_2, t_2, a.e_3, a.b_3));
            z = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.w.a((Provider) e_3, a.f_3, (Provider) n_2,
                    t_2));
            // The nested calls set A from the player config first, then B from A, then C from B.
            C = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.f.a(B = DoubleCheck.provider((Provider) com.bitmovin.player.core.d.c.a(A = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.e.a(a.b_3))))));
            // The nested calls set D first, then E from D and the parent's f_3, then F from E.
            F = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.y.a(E = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.q.a(D = DoubleCheck.provider((Provider) com.bitmovin.player.core.i.i.a()),
                    a.f_3))));
            // G needs z, C, D and F, so it comes after the two chains above.
            G = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.u.a(a.l_2, (Provider) n_2, a.f_3,
                    (Provider) z, (Provider) e_3, C, (Provider) D, a.b_3, (Provider) F));
            H = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.d.a(a.b_3));
            I = DoubleCheck.provider((Provider) com.bitmovin.player.core.g.k.a(a.l_2));
            J = DoubleCheck.provider((Provider) com.bitmovin.player.core.g.g.a(a.l_2, a.f_3, (Provider) I));
            K = DoubleCheck.provider((Provider) com.bitmovin.player.core.g.m.a());
            L = DoubleCheck.provider((Provider) com.bitmovin.player.core.g.g0.a((Provider) e_3, a.l_2, a.b_3));
            M = DoubleCheck.provider((Provider) com.bitmovin.player.core.g.o.a(a.T, a.l_2, a.c_3, (Provider) e_3, a.f_3,
                    a.b_3, H, (Provider) n_2, t_2, a.I, (Provider) I, (Provider) J, (Provider) K, L));
            N = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.x.a(a.f_3, (Provider) y_2, (Provider) G,
                    (Provider) M));
            O = DoubleCheck.provider((Provider) com.bitmovin.player.core.e.c.a(a.l_2, C, (Provider) D));
            // P needs N and O, so it follows both; Q below wraps it.
            P = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.a0.a(a.l_2, a.c_3, (Provider) e_3, a.f_3,
                    a.b_3, (Provider) n_2, (Provider) x_2, a.I, (Provider) N, (Provider) D, O));
            Q = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.r.a(a.l_2, (Provider) e_3, (Provider) P));
            R = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.l.a(a.x, a.R));
            S = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.t.a(a.k_3, a.x, (Provider) g_3));
            T = DoubleCheck.provider((Provider) com.bitmovin.player.core.z0.e.a((Provider) n_2));
            U = DoubleCheck.provider((Provider) com.bitmovin.player.core.a2.c.a(a.f_3, (Provider) g_3, a.C, a.F, a.E));
            // V gathers nineteen providers, including the parent's F, r and x; it is an input of
            // B0 and E0 below.
            V = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.g0.a((Provider) e_3, a.f_3, a.j_2,
                    (Provider) n_2, (Provider) o_2, p_2, t_2, (Provider) u_3, (Provider) v_2, (Provider) w_2,
                    (Provider) P, Q, (Provider) R, S, (Provider) T, (Provider) U, a.F, a.r, a.x));
            W = DoubleCheck.provider((Provider) com.bitmovin.player.core.m.c.a(a.l_2, (Provider) e_3, a.f_3, a.m_2,
                    a.j_2, a.U, a.n_2, a.R));
            X = DoubleCheck.provider((Provider) com.bitmovin.player.core.v1.d.a((Provider) e_3, a.x, a.f_3,
                    (Provider) g_3));
            Y = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.w.a((Provider) e_3, a.f_3, a.x));
            Z = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.n.a(a.J, a.l_2, a.f_3));
            a0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.c0.a(a.K, a.f_3, (Provider) g_3));
            // b0_2 needs Z and a0_2, both assigned on the two lines above it.
            b0_2 = DoubleCheck.provider((Provider) x0.a(a.b_3, a.J, (Provider) g_3, a.K, Z, (Provider) a0_2));
            // c0_2 is built from the parent's f_3 and X; source components read it as b_3.c0_2,
            // and it is also an input of d0_2 and A0.
            Provider emitterDependentProvider = c0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.a0.a(a.f_3,
                    (Provider) X));
            d0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.y.a((Provider) a0_2, emitterDependentProvider));
            e0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.j.a(a.K, (Provider) d0_2, a.N, a.f_3,
                    a.e_3));
            // f0 follows e0_2 and a0_2, which it takes; many later providers such as h0, j0_2,
            // v0_2, w0, x0_2, y0 and A0 depend on it.
            f0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.g.a(a.K, a.e_3, a.f_3, (Provider) g_3, e0_2,
                    (Provider) a0_2));
            g0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.x0.a((Provider) e_3, (Provider) g_3, b0_2,
                    a.K, (Provider) f0, a.e_3, a.f_3, a.j_2));
            Provider chainedProvider = h0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.q.a((Provider) f0,
                    a.f_3, a.j_2));
            // i0 combines g0_2 with h0 through the local alias.
            i0 = DoubleCheck.provider((Provider) i1.a(g0_2, chainedProvider));
            j0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.g0.a((Provider) f0));
            k0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.f.a(a.l_2, (Provider) e_3, (Provider) o_2,
                    (Provider) j0_2));
            l0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.t0.a(a.l_2, (Provider) e_3, a.f_3, t_2, i0,
                    (Provider) k0));
            m0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.e0.a(a.l_2, (Provider) e_3, a.f_3,
                    (Provider) g_3, a.x, (Provider) k0));
            n0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.v1.b.a((Provider) e_3, (Provider) f_3,
                    (Provider) g_3, a.f_3, i_2, b0_2, t_2, i0));
            o0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.r.a((Provider) g_3, a.p));
            p0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.h.a(a.l_2, (Provider) e_3, a.s_2));
            q0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j1.e.a(a.l_2, (Provider) e_3, a.f_3,
                    (Provider) g_3, a.x));
            r0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.b.a((Provider) e_3, (Provider) g_3, a.x));
            s0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.b0.a(a.l_2, (Provider) e_3, (Provider) g_3,
                    a.f_3, a.x));
            t0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.j.a((Provider) e_3, a.l_2,
                    (Provider) u_3));
            u0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.m0.a((Provider) e_3, a.b_3, (Provider) g_3,
                    a.l_2, (Provider) q_2, (Provider) r_2, (Provider) k_3));
            v0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.i.a((Provider) f0, a.f_3, (Provider) g_3));
            w0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.c1.k.a((Provider) f0, a.f_3, (Provider) g_3));
            x0_2 = DoubleCheck.provider((Provider) z0.a((Provider) e_3, (Provider) f0));
            y0 = DoubleCheck.provider((Provider) v0.a((Provider) e_3, (Provider) f0));
            z0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a2.i.a());
            // A0 takes seventeen providers from f0 onward, so it can only be assigned once all of
            // them are set.
            A0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.a1.a((Provider) e_3, a.K, (Provider) f0,
                    a.f_3, a.j_2, (Provider) h0, (Provider) j0_2, i0, (Provider) v0_2, (Provider) w0, x0_2, y0,
                    (Provider) T, (Provider) z0_2, (Provider) c0_2, (Provider) a0_2, e0_2));
            // B0 needs V, A0 and the parent's N, among others.
            B0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.k.w.a((Provider) e_3, a.f_3, (Provider) g_3,
                    (Provider) n0, t_2, V, b0_2, A0, a.N));
            C0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.p.a(a.l_2, (Provider) e_3, (Provider) f0));
            D0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b1.m.a(a.l_2, (Provider) e_3, (Provider) f0));
            // E0 takes twenty-seven providers and is the value of c(); since it reads B0, C0 and
            // D0, it is assigned after them.
            E0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.j.a(c_3, (Provider) e_3, a.f_3,
                    (Provider) f_3, (Provider) g_3, i_2, V, (Provider) W, (Provider) X, Y, l0, m0_2, (Provider) n0,
                    (Provider) o0_2, p0, (Provider) q0, r0, s0, t0_2, (Provider) k0, u0, a.M, b0_2, A0, B0, C0, D0));
            // F0, H0 and I0 have no consumers in this class; source components read them as
            // b_3.F0, b_3.H0 and b_3.I0.
            F0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.j.a());
            // G0 is created inside the call and serves only as the input of H0.
            H0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.f1.d.a(G0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.b.a())));
            I0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.z.g.a(a.B, a.c_3, a.j_2, a.f_3));
        }

        /**
         * Returns the memoized f_3 value as an f1, so every call on the same playlist component
         * yields the same instance.
         */
        @Override
        public f1 b() {
            return f_3.get();
        }

        /**
         * The first call builds E0 and whatever its twenty-seven inputs create; later calls return
         * the same object.
         */
        @Override
        public com.bitmovin.player.core.l.v0 c() {
            return E0.get();
        }

        /**
         * Each call returns a new source factory bound to the parent player component and to this
         * playlist.
         */
        @Override
        public r.a a() {
            return new f(a, b_3);
        }
    }

    // Source scoped component, created for each source id.
    private static final class g implements r {
        /**
         * Each field is a source-scoped provider, memoized per source component, so two sources in
         * one playlist get separate instances while sharing the playlist's and player's providers.
         */
        private Provider<WebvttParser> A;
        private Provider<com.bitmovin.player.core.h1.a> B;
        private Provider<com.bitmovin.player.core.h1.e> C;
        private Provider<com.bitmovin.player.core.g1.a> D;
        private Provider<BaseUrlExclusionList> E;
        private Provider<com.bitmovin.player.core.n0.h> F;
        private Provider<com.bitmovin.player.core.e1.e> G;
        private Provider<com.bitmovin.player.core.x1.x<com.bitmovin.player.core.j1.j>> H;
        private Provider<com.bitmovin.player.core.x1.x<com.bitmovin.player.core.j1.j>> I;
        private Provider<com.bitmovin.player.core.x1.x<com.bitmovin.player.core.j1.j>> J;
        private Provider<com.bitmovin.player.core.x1.f0<com.bitmovin.player.core.j1.j>> K;
        private Provider<com.bitmovin.player.core.p0.d> L;
        private Provider<com.bitmovin.player.core.p0.g> M;
        private Provider<com.bitmovin.player.core.p0.j> N;
        private Provider<com.bitmovin.player.core.a1.o> O;
        private Provider<com.bitmovin.player.core.p0.f> P;
        private Provider<com.bitmovin.player.core.i1.a> Q;
        private Provider<com.bitmovin.player.core.j1.a> R;
        private Provider<com.bitmovin.player.core.j1.f> S;
        private Provider<com.bitmovin.player.core.k1.p> T;
        private Provider<com.bitmovin.player.core.k1.j> U;
        private Provider<com.bitmovin.player.core.k1.l> V;
        private Provider<com.bitmovin.player.core.k1.n> W;
        private Provider<i0> X;
        private Provider<com.bitmovin.player.core.z.c> Y;
        private Provider<com.bitmovin.player.core.l0.h> Z;
        private Provider<com.bitmovin.player.core.j.u> a0;
        private Provider<com.bitmovin.player.core.j.n> b0;
        private Provider<com.bitmovin.player.core.a1.f> c0;
        private Provider<String> d_3;
        private Provider<com.bitmovin.player.core.a1.d0> d0;
        private Provider<com.bitmovin.player.core.o.v> e_3;
        private Provider<com.bitmovin.player.core.i1.m> e0_2;
        private Provider<com.bitmovin.player.core.o.f> f_3;
        private Provider<com.bitmovin.player.core.d1.a> f0;
        private Provider<com.bitmovin.player.core.a0.a> g_3;
        private Provider<com.bitmovin.player.core.d1.q> g0;
        private Provider<com.bitmovin.player.core.a0.s> h_2;
        private Provider<com.bitmovin.player.core.d1.k> h0;
        private Provider<com.bitmovin.player.core.t.m> i_2;
        private Provider<com.bitmovin.player.core.b1.d> i0;
        private Provider<com.bitmovin.player.core.l.g> j;
        private Provider<com.bitmovin.player.core.b1.n> j0;
        private Provider<com.bitmovin.player.core.a1.d> k_3;
        private Provider<com.bitmovin.player.core.b1.j> k0_2;
        private Provider<com.bitmovin.player.core.v.c> l_2;
        private Provider<com.bitmovin.player.core.c1.d> l0;
        private Provider<com.bitmovin.player.core.i1.e> m_2;
        private Provider<com.bitmovin.player.core.a1.a> m0;
        private Provider<com.bitmovin.player.core.a1.k> n_2;
        private Provider<com.bitmovin.player.core.l.c1> n0;
        private Provider<com.bitmovin.player.core.d1.g> o_2;
        private Provider<com.bitmovin.player.core.c1.h> p;
        private Provider<com.bitmovin.player.core.b1.f> q_2;
        private Provider<com.bitmovin.player.core.b1.h> r_2;
        private Provider<com.bitmovin.player.core.a1.h> s;
        private Provider<com.bitmovin.player.core.l0.d> t;
        private Provider<com.bitmovin.player.core.j.j> u;
        private Provider<com.bitmovin.player.core.j.l> v_2;
        private Provider<com.bitmovin.player.core.a1.m> w;
        private Provider<com.bitmovin.player.core.l0.v> x_2;
        private Provider<com.bitmovin.player.core.e1.h> y;
        private Provider<com.bitmovin.player.core.e1.c> z;
        private final g c_3 = this;
        /**
         * Parent player component; its fields are read as a.x, a.l_2 and so on.
         */
        private final e a;
        /**
         * Parent playlist component; its fields are read as b_3.e_3, b_3.g_3 and so on.
         */
        private final d_2 b_3;

        /**
         * Wires the source graph in dependency order, mixing this component's providers with those
         * of both parents. Nothing is created until n0 or another provider is asked for a value.
         */
        private void a(String sourceId, com.bitmovin.player.core.a0.a sourceDependency) {
            // d_3 wraps the source id and is set inside the call, so it exists before e_3 is built
            // from it; many providers below take d_3 directly.
            e_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.x.a(d_3 = InstanceFactory.create(sourceId)));
            // f_3 pairs the playlist's e_3 with this source's e_3; most providers below take it.
            f_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.g.a(b_3.e_3, e_3));
            // g_3 wraps sourceDependency; h_2 combines it with the player's f_3 and is another
            // input used across this method.
            h_2 = DoubleCheck.provider((Provider) l1.a(g_3 = InstanceFactory.create(sourceDependency), a.f_3));
            i_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.n.a(a.l_2, (Provider) f_3, h_2));
            j = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.h.a(d_3, h_2, (Provider) f_3, b_3.g_3));
            k_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.e.a(a.j_2));
            l_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.v.d.a(a.c_3, h_2));
            m_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.f.a(d_3, b_3.g_3, (Provider) k_3,
                    (Provider) l_2));
            n_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.l.a());
            o_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.h.a(a.b_3, d_3, b_3.g_3, (Provider) n_2));
            p = DoubleCheck.provider((Provider) com.bitmovin.player.core.c1.i.a(d_3, b_3.g_3, (Provider) k_3,
                    (Provider) l_2));
            q_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b1.g.a());
            // r_2 needs p, l_2 and q_2, all set above; the local alias passes it to the factory of
            // s.
            Provider provider = r_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b1.i.a(d_3, b_3.g_3,
                    (Provider) p, (Provider) l_2, (Provider) q_2));
            s = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.i.a(d_3, (Provider) f_3, (Provider) m_2,
                    (Provider) o_2, provider, h_2));
            // t is built only from the player's j_2 and is read by u, M and n0.
            Provider sharedProvider = t = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.f.a(a.j_2));
            u = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.k.a(d_3, (Provider) f_3, sharedProvider));
            v_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.m.a(d_3, (Provider) f_3, a.l_2,
                    (Provider) u, a.x, h_2, a.J));
            w = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.n.a(d_3, (Provider) f_3, (Provider) q_2));
            x_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.x.a(d_3, a.l_2, (Provider) f_3, a.x,
                    (Provider) j, (Provider) s, (Provider) v_2, (Provider) w, a.r, h_2));
            y = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.i.a());
            z = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.d.a(a.V, a.l_2));
            // A is assigned inside the call and becomes the only input of B; the alias passes B on
            // to C.
            Provider webvttDependentProvider = B = DoubleCheck.provider((Provider) com.bitmovin.player.core.h1.b.a(A = DoubleCheck.provider((Provider) p1.a())));
            C = DoubleCheck.provider((Provider) com.bitmovin.player.core.h1.g.a((Provider) z, webvttDependentProvider,
                    (Provider) l_2));
            D = DoubleCheck.provider((Provider) com.bitmovin.player.core.g1.c.a(a.l_2, (Provider) z, (Provider) l_2,
                    b_3.F0));
            // E is assigned inside the call and feeds F; M reads E again below.
            F = DoubleCheck.provider((Provider) com.bitmovin.player.core.n0.i.a(E = DoubleCheck.provider((Provider) k1.a())));
            // G gathers fifteen providers from all three levels, including the playlist's H0 and
            // F0.
            G = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.g.a(d_3, a.l_2, (Provider) f_3, h_2,
                    b_3.g_3, a.b_3, a.x, a.S, (Provider) l_2, (Provider) y, C, D, b_3.H0, b_3.F0, (Provider) F));
            H = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.x0.a());
            I = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.v0.a());
            Provider thirdListProvider = J = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.w0.a());
            K = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.y0.a(H, I, thirdListProvider));
            L = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.e.a(a.c_3, a.j_2, a.v));
            M = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.h.a(a.j_2, a.W, t, E, h_2));
            N = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.k.a((Provider) l_2, a.x));
            O = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.q.a(d_3, (Provider) f_3, h_2));
            // P needs x_2, L, M, N and O, all assigned earlier in this method.
            P = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.i.a(d_3, a.b_3, a.e_3, b_3.g_3,
                    (Provider) x_2, (Provider) L, (Provider) M, (Provider) N, O));
            Q = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.b.a(a.l_2, (Provider) f_3, h_2));
            R = DoubleCheck.provider((Provider) com.bitmovin.player.core.j1.c.a(a.l_2, d_3, (Provider) f_3, h_2, a.x, J));
            S = DoubleCheck.provider((Provider) com.bitmovin.player.core.j1.g.a(d_3, a.l_2, (Provider) f_3, h_2, a.x, H));
            // T is built only from the playlist's F0; V combines it with U.
            T = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.q.a(b_3.F0));
            Provider independentProvider = U = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.k.a());
            V = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.m.a((Provider) T, independentProvider));
            W = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.o.a(d_3, a.l_2, (Provider) f_3, h_2, a.x, I,
                    (Provider) V, (Provider) l_2));
            X = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.k0.a(d_3, (Provider) f_3, h_2, a.x));
            Y = DoubleCheck.provider((Provider) com.bitmovin.player.core.z.e.a(d_3, a.l_2, (Provider) f_3, h_2, a.x));
            Z = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.i.a(d_3, a.b_3, b_3.e_3, b_3.g_3, b_3.I0,
                    h_2));
            // a0 pairs this source with the player's s_2; the alias passes it to b0.
            Provider sourceIdDependentProvider = a0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.v.a(d_3,
                    (Provider) f_3, a.s_2));
            b0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.o.a((Provider) f_3, sourceIdDependentProvider));
            c0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.g.a(d_3, (Provider) f_3));
            d0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.e0.a(d_3, (Provider) f_3, (Provider) s,
                    a.x));
            e0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.o.a((Provider) f_3, h_2, a.r, a.l_2));
            f0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.b.a(a.l_2, (Provider) f_3, h_2));
            g0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.r.a((Provider) f_3, h_2, a.r, a.l_2));
            h0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.m.a(d_3, (Provider) f_3, a.l_2));
            i0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b1.e.a(a.l_2, (Provider) f_3, h_2));
            j0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b1.o.a(a.l_2, (Provider) f_3, h_2));
            k0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b1.k.a((Provider) f_3, a.r, a.l_2));
            l0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.c1.e.a(d_3, (Provider) f_3, a.l_2));
            m0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.c.a(d_3, a.l_2, b_3.g_3, (Provider) f_3,
                    h_2, a.x));
            // n0 takes thirty providers, among them the playlist's c0_2, and is the value returned
            // by a(); it is assigned last because it reads almost every provider of this
            // component.
            n0 = DoubleCheck.provider((Provider) d1.a(a.x, (Provider) f_3, b_3.c0_2, i_2, (Provider) x_2, (Provider) G,
                    K, (Provider) P, Q, R, (Provider) S, (Provider) W, X, (Provider) Y, (Provider) Z, t, (Provider) b0,
                    O, (Provider) c0, d0, e0_2, f0, g0, h0, (Provider) q_2, i0, j0, k0_2, l0, (Provider) l_2, m0));
        }

        /**
         * Both parents are stored before a(...) runs, since that method reads their fields.
         */
        private g(e playerComponent, d_2 playlistComponent, String sourceId,
                com.bitmovin.player.core.a0.a sourceDependency) {
            a = playerComponent;
            this.b_3 = playlistComponent;
            a(sourceId, sourceDependency);
        }

        /**
         * Returns the memoized n0 value, building it and its inputs on the first call.
         */
        @Override
        public com.bitmovin.player.core.l.c1 a() {
            return n0.get();
        }
    }

    // Creates source components bound to a player and a playlist component.
    private static final class f implements r.a {
        private final e a;
        private final d_2 b;

        /**
         * Both arguments are checked for null first. A new source component is created on every
         * call, so calling twice with the same sourceId gives two independent components with
         * separate source-scoped instances.
         */
        @Override
        public r a(String sourceId, com.bitmovin.player.core.a0.a sourceDependency) {
            Preconditions.checkNotNull(sourceId);
            Preconditions.checkNotNull(sourceDependency);
            return new g(a, b, sourceId, sourceDependency);
        }

        /**
         * Holds the two parents so every source component it creates is tied to the same player
         * and playlist.
         */
        private f(e playerComponent, d_2 playlistComponent) {
            a = playerComponent;
            b = playlistComponent;
        }
    }

    // Creates playlist components bound to a player component.
    private static final class c implements h.a {
        private final e a;

        /**
         * Checks the config for null, then creates a new playlist component bound to the stored
         * player component on every call.
         */
        @Override
        public h a(PlaylistConfig config) {
            Preconditions.checkNotNull(config);
            return new d_2(a, config);
        }

        /**
         * Stores the player component whose providers all playlists from this factory share.
         */
        private c(e playerComponent) {
            a = playerComponent;
        }
    }
}

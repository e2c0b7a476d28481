/*
 * Wires the player's object graph with Dagger in three nested scopes: a player component e, a
 * playlist component d created through c, and a source component g created through f_2. A caller
 * starts at a() and passes a context, a config and two more objects to b. It then reads the player
 * from e.getPlayer(), asks e for a playlist factory, and asks that playlist for a source factory
 * keyed by a source id string. Each component builds all its providers in its constructor, in one
 * fixed order, and each child keeps references to its parents so it can hand their providers to
 * its own factories. Most providers are DoubleCheck-wrapped, so each object is created lazily on
 * its first get() and reused for as long as the owning component lives.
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
import com.bitmovin.player.core.b.w;
import com.bitmovin.player.core.b.y;
import com.bitmovin.player.core.c.x;
import com.bitmovin.player.core.c.z;
import com.bitmovin.player.core.j.s;
import com.bitmovin.player.core.j.t;
import com.bitmovin.player.core.cast.a1;
import com.bitmovin.player.core.cast.h0;
import com.bitmovin.player.core.cast.r0;
import com.bitmovin.player.core.cast.v;
import com.bitmovin.player.core.cast.w0;
import com.bitmovin.player.core.control.b0;
import com.bitmovin.player.core.control.d1;
import com.bitmovin.player.core.control.e0;
import com.bitmovin.player.core.control.f1;
import com.bitmovin.player.core.control.g0;
import com.bitmovin.player.core.control.j0;
import com.bitmovin.player.core.control.k0;
import com.bitmovin.player.core.control.n0;
import com.bitmovin.player.core.control.p0;
import com.bitmovin.player.core.control.q0;
import com.bitmovin.player.core.control.s0;
import com.bitmovin.player.core.control.t0;
import com.bitmovin.player.core.control.u;
import com.bitmovin.player.core.control.u0;
import com.bitmovin.player.core.control.v0;
import com.bitmovin.player.core.control.y0;
import com.bitmovin.player.core.t.m0;
import com.bitmovin.player.core.t.o0;
import com.bitmovin.player.core.y.a0;
import com.bitmovin.player.core.y.b1;
import com.bitmovin.player.core.y.c0;
import com.bitmovin.player.core.y.c1;
import com.bitmovin.player.core.y.d0;
import com.bitmovin.player.core.y.e1;
import com.bitmovin.player.core.y.f0;
import com.bitmovin.player.core.y.i0;
import com.bitmovin.player.core.y.k1;
import com.bitmovin.player.core.y.l0;
import com.bitmovin.player.core.y.l1;
import com.bitmovin.player.core.y.p1;
import com.bitmovin.player.core.y.r1;
import com.bitmovin.player.core.y.x0;
import com.bitmovin.vastclient.internal.VastClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no state of its own; the static a() is the only way in, and the nested classes are
 * reachable only through the objects it returns.
 */
public final class f {
    /**
     * Returns a fresh b each call; b keeps no fields, so two factories behave the same.
     */
    public static p.a a() {
        return new b();
    }

    /**
     * Top-level factory: turns the four caller-supplied objects into one player component e.
     */
    private static final class b implements p.a {
        @Override
        public p a(Context context, PlayerConfig config, b0 b2, com.bitmovin.player.core.b0.g g1) {
            // All four arguments are checked before anything is built, so a null fails here with a
            // NullPointerException instead of surfacing later inside some provider's first get().
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(config);
            Preconditions.checkNotNull(b2);
            Preconditions.checkNotNull(g1);
            // The three module objects are created new for each e, so two players never share
            // module instances. Every player-scoped singleton built from them therefore belongs to
            // exactly one player.
            return new e(new com.bitmovin.player.core.y.g(), new com.bitmovin.player.core.y.a(), new a0(), context,
                    config, b2, g1);
        }
    }

    // Player-scoped component holding the shared, lazily created singletons.
    private static final class e implements p {
        /**
         * Each provider field below is assigned once, inside a(...) during construction, and not
         * reassigned afterwards. Names such as b_3, c_3, e_3 and f_3 also appear in d and g with
         * different types, so a reference like a.f_3 in a child means this class's field, not the
         * child's own.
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
        private Provider<a1> J;
        private Provider<h0> K;
        private Provider<r0> L;
        private Provider<com.bitmovin.player.core.a.b> M;
        private Provider<com.bitmovin.player.core.x1.k> N;
        private Provider<com.bitmovin.player.core.x1.e> O;
        private Provider<SharedPreferences> P;
        private Provider<com.bitmovin.player.core.x1.o> Q;
        private Provider<AssetManager> R;
        private Provider<com.bitmovin.player.core.n0.f> S;
        /**
         * Wraps the PlayerConfig given to the constructor; get() hands back that same object each
         * time.
         */
        private Provider<PlayerConfig> b_3;
        /**
         * Wraps the Context given to the constructor; d reads it as a.c_3, which is not the same
         * field as d's own c_3.
         */
        private Provider<Context> c_3;
        private Provider<Looper> d_3;
        private Provider<Handler> e_3;
        private Provider<com.bitmovin.player.core.a0.f> f_3;
        private Provider<com.bitmovin.player.core.o.i> g_3;
        private Provider<com.bitmovin.player.core.o.r> h_2;
        private Provider<com.bitmovin.player.core.o.d> i_2;
        private Provider<com.bitmovin.player.core.l.b> j_2;
        private Provider<com.bitmovin.player.core.v.a> k_3;
        private Provider<ScopeProvider> l_2;
        private Provider<b0> m_2;
        private Provider<com.bitmovin.player.core.l.d> n_2;
        private Provider<com.bitmovin.player.core.n.a> o;
        private Provider<s> p;
        private Provider<com.bitmovin.player.core.u0.a.b> q_2;
        private Provider<com.bitmovin.player.core.u0.c> r;
        private Provider<com.bitmovin.player.core.b0.b> s;
        private Provider<com.bitmovin.player.core.c0.c> t_2;
        private Provider<com.bitmovin.player.core.c0.a> u;
        private Provider<com.bitmovin.player.core.v0.a> v;
        private Provider<com.bitmovin.player.core.b0.g> w;
        private Provider<com.bitmovin.player.core.b0.e> x;
        private Provider<com.bitmovin.player.core.u.e> y;
        private Provider<com.bitmovin.player.core.u.b> z;
        /**
         * Self-reference handed to c, so playlist components can read this component's provider
         * fields directly.
         */
        private final e a = this;

        @Override
        public Player getPlayer() {
            return M.get();
        }

        /**
         * Private, so an e can only come from b, which has already null-checked the arguments.
         */
        private e(com.bitmovin.player.core.y.g g1, com.bitmovin.player.core.y.a a1, a0 a2, Context context,
                PlayerConfig config, b0 b2, com.bitmovin.player.core.b0.g g2) {
            // All wiring happens in a(...) before the constructor returns, so every provider field
            // is set by the time any other method can run.
            a(g1, a1, a2, context, config, b2, g2);
        }

        /**
         * Each call returns a new c, but every c points at this same e. Two playlists built from
         * one player therefore share the player-level singletons (for example one M and one f_3)
         * while each gets its own playlist-level ones.
         */
        @Override
        public k.a a() {
            return new c(a);
        }

        // Builds the player-scoped provider graph; every dependency is wrapped to be created once.
        private void a(com.bitmovin.player.core.y.g g1, com.bitmovin.player.core.y.a a1, a0 a2, Context context,
                PlayerConfig config, b0 b2, com.bitmovin.player.core.b0.g g2) {
            // Assigned first because e1, l.c, a.d and the playlist and source components all read
            // b_3. A provider field that was still null when passed to a factory would be captured
            // as null.
            b_3 = InstanceFactory.create(config);
            // Built inside-out in one expression: c_3 wraps the context, d_3 is built from g1 and
            // c_3, e_3 from g1 and d_3, and f_3 from e_3. The assignments inside the call
            // arguments store each intermediate provider in its field while also passing it to the
            // next factory.
            f_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a0.g.a(e_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.i.a(g1,
                    d_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.j.a(g1,
                    c_3 = InstanceFactory.create(context)))))));
            g_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.k.a());
            // The local variable just keeps h_2's value for the next line; it is the same provider
            // object as the field.
            Provider provider = h_2 = DoubleCheck.provider((Provider) e1.a(b_3));
            i_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.e.a((Provider) g_3, provider));
            j_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.c.a(c_3, b_3));
            k_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.v.b.a(c_3, (Provider) f_3));
            l_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.n.a());
            // Wraps the caller's b0 instance unchanged. It is later read by n.c here and by m.c in
            // the playlist component.
            m_2 = InstanceFactory.create(b2);
            Provider provider1 = n_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.f.a(l_2));
            // o takes six providers, including f_3 and k_3, so it must stay below both of their
            // assignments.
            o = DoubleCheck.provider((Provider) com.bitmovin.player.core.n.c.a(l_2, (Provider) f_3, m_2, (Provider) j_2,
                    (Provider) k_3, provider1));
            p = DoubleCheck.provider((Provider) t.a((Provider) i_2));
            Provider provider2 = q_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.u0.b.a(b_3));
            r = DoubleCheck.provider((Provider) com.bitmovin.player.core.u0.d.a(c_3, provider2));
            s = DoubleCheck.provider((Provider) com.bitmovin.player.core.b0.c.a());
            // t_2 is created inside the argument list and stored in its field at the same moment u
            // receives it.
            u = DoubleCheck.provider((Provider) com.bitmovin.player.core.c0.b.a(t_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.c0.d.a())));
            v = DoubleCheck.provider((Provider) com.bitmovin.player.core.v0.b.a());
            // w wraps the caller's b0.g object. The result of InstanceFactory.create is a Factory,
            // so the cast only changes the static type, and the same object is passed to x through
            // the local factory.
            Factory factory = (Factory) (w = InstanceFactory.create(g2));
            // x is one of the most widely shared providers: playlist and source components reach
            // it as a.x. It needs r, s, u, v and w, all assigned above.
            x = DoubleCheck.provider((Provider) com.bitmovin.player.core.b0.f.a(c_3, (Provider) i_2, l_2, r, s, u, v,
                    factory));
            // provider3 holds the same object as y and is passed on to z.
            Provider provider3 = y = DoubleCheck.provider((Provider) com.bitmovin.player.core.u.f.a());
            z = DoubleCheck.provider((Provider) com.bitmovin.player.core.u.c.a((Provider) f_3, (Provider) j_2,
                    provider3));
            A = DoubleCheck.provider((Provider) q0.a(l_2, (Provider) i_2, (Provider) f_3, (Provider) x));
            B = DoubleCheck.provider((Provider) com.bitmovin.player.core.z.l.a());
            C = DoubleCheck.provider((Provider) com.bitmovin.player.core.c2.d.a(c_3, (Provider) f_3));
            // D is assigned inside E's factory call; provider4 is the same object as E and goes
            // straight into F.
            Provider provider4 = E = DoubleCheck.provider((Provider) com.bitmovin.player.core.a2.m.a(D = DoubleCheck.provider((Provider) r1.a())));
            F = DoubleCheck.provider((Provider) com.bitmovin.player.core.a2.g.a((Provider) f_3, (Provider) C, provider4));
            G = DoubleCheck.provider((Provider) com.bitmovin.player.core.v1.f.a((Provider) f_3));
            H = DoubleCheck.provider((Provider) com.bitmovin.player.core.z0.c.a((Provider) f_3));
            I = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.b.a(a1));
            // J, K and L are built from the single module object a2, each through its own factory.
            J = DoubleCheck.provider((Provider) d0.a(a2));
            K = DoubleCheck.provider((Provider) c0.a(a2));
            Provider provider5 = L = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.b0.a(a2));
            // M receives 19 providers, which is why nearly every field above it has to be assigned
            // first. getPlayer() reads this provider, and the playlist component never touches M
            // directly.
            M = DoubleCheck.provider((Provider) com.bitmovin.player.core.a.d.a(b_3, e_3, (Provider) f_3, (Provider) i_2,
                    (Provider) j_2, (Provider) k_3, (Provider) o, (Provider) p, (Provider) x, (Provider) z, A, B,
                    (Provider) F, G, H, I, J, K, provider5));
            // N through S are not passed to M. They are assigned here so that d can read a.N, a.O
            // and a.P, and g can read a.O, a.Q, a.R and a.S.
            N = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.l.a());
            O = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.g.a(c_3));
            P = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.k.a(g1, c_3));
            Q = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.q.a());
            R = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.h.a(g1, c_3));
            S = DoubleCheck.provider((Provider) com.bitmovin.player.core.n0.g.a((Provider) z));
        }
    }

    // Playlist-scoped subcomponent; reads shared dependencies from the player component.
    private static final class d implements k {
        /**
         * The provider fields are assigned once in a(...). Those built from e2 or u1 without
         * DoubleCheck are not cached in this class, so repeated get() calls go back to the module
         * factory each time.
         */
        private Provider<z> A;
        private Provider<com.bitmovin.player.core.d.a> B;
        private Provider<VastClient> C;
        private Provider<com.bitmovin.player.core.i.h> D;
        private Provider<com.bitmovin.player.core.c.p> E;
        private Provider<x> F;
        private Provider<com.bitmovin.player.core.c.t> G;
        private Provider<com.bitmovin.player.core.g.a0> H;
        private Provider<w> I;
        private Provider<com.bitmovin.player.core.e.a> J;
        private Provider<y> K;
        private Provider<com.bitmovin.player.core.b.q> L;
        private Provider<com.bitmovin.player.core.i1.j> M;
        private Provider<com.bitmovin.player.core.l.r> N;
        private Provider<com.bitmovin.player.core.z0.d> O;
        private Provider<com.bitmovin.player.core.a2.b> P;
        private Provider<e0> Q;
        private Provider<com.bitmovin.player.core.m.a> R;
        private Provider<com.bitmovin.player.core.v1.c> S;
        private Provider<u> T;
        private Provider<u0> U;
        private Provider<com.bitmovin.player.core.t.z> V;
        private Provider<com.bitmovin.player.core.t.e> W;
        private Provider<s0> X;
        private Provider<com.bitmovin.player.core.t.c0> Y;
        private Provider<w0> Z;
        private Provider<com.bitmovin.player.core.v1.a> a0_2;
        private Provider<com.bitmovin.player.core.j.q> b0_2;
        /**
         * Wraps this playlist's PlaylistConfig; the player's Context provider is a.c_3.
         */
        private Provider<PlaylistConfig> c_3;
        private Provider<com.bitmovin.player.core.j.g> c0;
        private Provider<com.bitmovin.player.core.o.o> d_3;
        private Provider<com.bitmovin.player.core.j1.d> d0_2;
        private Provider<com.bitmovin.player.core.o.b> e_3;
        private Provider<com.bitmovin.player.core.l0.a> e0_2;
        private Provider<com.bitmovin.player.core.l.o> f_3;
        private Provider<com.bitmovin.player.core.a1.a0> f0_2;
        private Provider<com.bitmovin.player.core.l.m> g_3;
        private Provider<com.bitmovin.player.core.d1.i> g0_2;
        private Provider<com.bitmovin.player.core.u0.e> h_2;
        private Provider<k0> h0_2;
        private Provider<com.bitmovin.player.core.l.h0> i_2;
        private Provider<y0> i0_2;
        private Provider<com.bitmovin.player.core.j.a> j_2;
        private Provider<v> j0_2;
        private Provider<com.bitmovin.player.core.t.a> k_3;
        private Provider<com.bitmovin.player.core.d1.o> k0_2;
        private Provider<com.bitmovin.player.core.t.c> l_2;
        private Provider<com.bitmovin.player.core.b1.l> l0_2;
        private Provider<com.bitmovin.player.core.t.g> m;
        private Provider<com.bitmovin.player.core.l.i> m0_2;
        private Provider<com.bitmovin.player.core.t.i> n_2;
        private Provider<com.bitmovin.player.core.k.t> n0;
        private Provider<com.bitmovin.player.core.t.u> o;
        private Provider<com.bitmovin.player.core.x1.h> o0_2;
        private Provider<m0> p;
        private Provider<com.bitmovin.player.core.e1.a> p0;
        private Provider<n0> q_2;
        private Provider<com.bitmovin.player.core.f1.a> q0;
        private Provider<com.bitmovin.player.core.t.w> r_2;
        private Provider<com.bitmovin.player.core.z.f> r0;
        private Provider<com.bitmovin.player.core.l.c0> s;
        private Provider<u0> t_2;
        private Provider<com.bitmovin.player.core.d1.d> u_3;
        private Provider<com.bitmovin.player.core.i1.c> v_2;
        private Provider<com.bitmovin.player.core.c1.f> w_2;
        private Provider<com.bitmovin.player.core.b.s> x_2;
        private Provider<com.bitmovin.player.core.h.b> y_2;
        private Provider<com.bitmovin.player.core.c.v> z;
        /**
         * Self-reference passed to f_2, so source components can read this playlist's providers as
         * b_3.
         */
        private final d b_3 = this;
        /**
         * Parent player component; it must be set before a(...) runs, since most factories below
         * read its fields.
         */
        private final e a;

        /**
         * Private; only c creates a d, after checking that config is not null.
         */
        private d(e a1, com.bitmovin.player.core.y.u u1, com.bitmovin.player.core.y.e0 e2, PlaylistConfig config) {
            // Assigned before calling a(...) because the wiring immediately reads a.b_3, a.i_2 and
            // many other parent providers; reversing the two lines would throw a
            // NullPointerException.
            a = a1;
            a(u1, e2, config);
        }

        // Builds the playlist-scoped provider graph on top of the player component's providers.
        private void a(com.bitmovin.player.core.y.u u1, com.bitmovin.player.core.y.e0 e2, PlaylistConfig config) {
            c_3 = InstanceFactory.create(config);
            // d_3 combines the player's config provider a.b_3 with this playlist's own config
            // provider c_3.
            d_3 = DoubleCheck.provider((Provider) c1.a(a.b_3, c_3));
            // e_3 joins the player-level i_2 with d_3. It feeds most factories below and every
            // source component, which reads it as b_3.e_3.
            e_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.c.a(a.i_2, d_3));
            // f_3 is what b() returns; the local provider is the same object, used right away for
            // g_3.
            Provider provider = f_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.q.a(a.f_3,
                    (Provider) e_3, c_3));
            // g_3 is reused heavily here and read by each source component as b_3.g_3, so every
            // source of one playlist shares one instance.
            g_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.n.a((Provider) e_3, provider));
            h_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.u0.f.a(a.i_2, (Provider) g_3));
            // Mixes player-level providers (a.f_3, a.c_3, a.b_3, a.r, a.x) with playlist-level g_3
            // and h_2.
            i_2 = DoubleCheck.provider((Provider) j0.a(a.f_3, a.c_3, a.b_3, (Provider) g_3, a.r, (Provider) h_2, a.x));
            j_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.b.a((Provider) g_3));
            k_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.b.a((Provider) e_3, a.x, a.N, a.l_2, a.b_3));
            l_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.d.a());
            m = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.h.a(a.x, (Provider) k_3));
            // n_2 needs j_2, k_3, l_2 and m from the lines just above, plus five player providers;
            // it is one of the most widely passed providers in this method.
            n_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.k.a(a.l_2, (Provider) e_3, a.f_3, a.j_2,
                    j_2, a.x, (Provider) k_3, (Provider) l_2, (Provider) m));
            o = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.v.a((Provider) e_3, (Provider) g_3, a.x));
            p = DoubleCheck.provider((Provider) o0.a(a.l_2, (Provider) e_3, a.b_3, a.f_3));
            q_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.o0.a((Provider) e_3, (Provider) g_3,
                    (Provider) n_2));
            r_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.x.a((Provider) e_3));
            t_2 = DoubleCheck.provider((Provider) b1.a(s = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.d0.a(a.l_2,
                    (Provider) e_3, a.f_3, a.j_2, a.x, (Provider) g_3, (Provider) q_2, (Provider) r_2)), (Provider) n_2));
            u_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.f.a((Provider) e_3, a.f_3, a.x));
            v_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.d.a(a.f_3, a.O, (Provider) g_3, a.j_2,
                    a.x, a.r, a.q_2, a.e_3));
            w_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.c1.g.a(a.f_3, (Provider) g_3, a.j_2, a.x,
                    a.r, a.q_2, a.e_3));
            x_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.t.a(a.f_3));
            y_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.h.c.a(a.f_3, (Provider) n_2, (Provider) e_3,
                    a.l_2, t_2, a.e_3, a.b_3));
            z = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.w.a((Provider) e_3, a.f_3, (Provider) n_2,
                    t_2));
            // Built inside-out: A from the player config, then B from A, then C from B; C is later
            // used by G and J.
            C = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.f.a(B = DoubleCheck.provider((Provider) com.bitmovin.player.core.d.c.a(A = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.e.a(a.b_3))))));
            // Another inside-out chain: D with no inputs, E from D and the player's f_3, then F
            // from E. D is also passed to G, J and K on its own.
            F = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.y.a(E = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.q.a(D = DoubleCheck.provider((Provider) com.bitmovin.player.core.i.i.a()),
                    a.f_3))));
            G = DoubleCheck.provider((Provider) com.bitmovin.player.core.c.u.a(a.l_2, (Provider) n_2, a.f_3,
                    (Provider) z, (Provider) e_3, C, (Provider) D, a.b_3, (Provider) F));
            // Taken straight from module u1 without DoubleCheck, so this class does not cache what
            // H returns.
            H = com.bitmovin.player.core.y.v.a(u1);
            I = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.x.a(a.f_3, (Provider) y_2, (Provider) G, H));
            J = DoubleCheck.provider((Provider) com.bitmovin.player.core.e.c.a(a.l_2, C, (Provider) D));
            K = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.a0.a(a.l_2, a.c_3, (Provider) e_3, a.f_3,
                    a.b_3, (Provider) n_2, (Provider) x_2, a.I, (Provider) I, (Provider) D, J));
            L = DoubleCheck.provider((Provider) com.bitmovin.player.core.b.r.a(a.l_2, (Provider) e_3, (Provider) K));
            M = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.l.a(a.x, a.N));
            N = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.t.a(a.k_3, a.x, (Provider) g_3));
            O = DoubleCheck.provider((Provider) com.bitmovin.player.core.z0.e.a((Provider) n_2));
            P = DoubleCheck.provider((Provider) com.bitmovin.player.core.a2.c.a(a.f_3, (Provider) g_3, a.C, a.F, a.E));
            // Q gathers nineteen providers, including several playlist singletons and the player's
            // F, r and x. It is one of the inputs to m0_2.
            Q = DoubleCheck.provider((Provider) g0.a((Provider) e_3, a.f_3, a.j_2, (Provider) n_2, (Provider) o, p, t_2,
                    (Provider) u_3, (Provider) v_2, (Provider) w_2, (Provider) K, L, (Provider) M, N, (Provider) O,
                    (Provider) P, a.F, a.r, a.x));
            R = DoubleCheck.provider((Provider) com.bitmovin.player.core.m.c.a(a.l_2, (Provider) e_3, a.f_3, a.m_2,
                    a.j_2, a.P, a.n_2, a.N));
            S = DoubleCheck.provider((Provider) com.bitmovin.player.core.v1.d.a((Provider) e_3, a.x, a.f_3,
                    (Provider) g_3));
            T = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.w.a((Provider) e_3, a.f_3, a.x));
            // U, V, Z, i0_2, j0_2, k0_2, l0_2 and n0 all come from module e2 and are not wrapped
            // in DoubleCheck here.
            U = com.bitmovin.player.core.y.h0.a(e2);
            V = i0.a(e2);
            // W uses V from the line before and is itself passed to X, Y and m0_2, so these lines
            // must keep this order.
            W = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.f.a(a.l_2, (Provider) e_3, (Provider) o, V));
            X = DoubleCheck.provider((Provider) t0.a(a.l_2, (Provider) e_3, a.f_3, t_2, U, (Provider) W));
            Y = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.e0.a(a.l_2, (Provider) e_3, a.f_3,
                    (Provider) g_3, a.x, (Provider) W));
            Z = com.bitmovin.player.core.y.m0.a(e2);
            a0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.v1.b.a((Provider) e_3, (Provider) f_3,
                    (Provider) g_3, a.f_3, i_2, Z, t_2, U));
            // Reads the player-level p, which the player component built from its i_2.
            b0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.r.a((Provider) g_3, a.p));
            c0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.h.a(a.l_2, (Provider) e_3, a.s));
            d0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j1.e.a(a.l_2, (Provider) e_3, a.f_3,
                    (Provider) g_3, a.x));
            e0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.b.a((Provider) e_3, (Provider) g_3, a.x));
            f0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.b0.a(a.l_2, (Provider) e_3,
                    (Provider) g_3, a.f_3, a.x));
            g0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.d1.j.a((Provider) e_3, a.l_2,
                    (Provider) u_3));
            h0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.m0.a((Provider) e_3, a.b_3,
                    (Provider) g_3, a.l_2, (Provider) q_2, (Provider) r_2, (Provider) k_3));
            i0_2 = com.bitmovin.player.core.y.j0.a(e2);
            j0_2 = com.bitmovin.player.core.y.g0.a(e2);
            k0_2 = l0.a(e2);
            l0_2 = com.bitmovin.player.core.y.k0.a(e2);
            // m0_2 receives 27 providers and is what c() returns. Both a.f_3 (player) and f_3
            // (this playlist) appear in the list as different objects despite the shared name.
            m0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l.j.a(c_3, (Provider) e_3, a.f_3,
                    (Provider) f_3, (Provider) g_3, i_2, Q, (Provider) R, (Provider) S, T, X, Y, (Provider) a0_2,
                    (Provider) b0_2, c0, (Provider) d0_2, e0_2, f0_2, g0_2, (Provider) W, h0_2, a.K, Z, i0_2, j0_2,
                    k0_2, l0_2));
            // Not used in this class; each source component reads it as b_3.n0.
            n0 = f0.a(e2);
            // o0_2, p0, q0 and r0 are not used by other providers in this class but are read by
            // source components as b_3.o0_2, b_3.q0 and b_3.r0.
            o0_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.x1.j.a());
            // p0 is created inside q0's argument list; q0 alone is read by source components.
            q0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.f1.d.a(p0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.b.a())));
            // r0 combines the player's B, c_3, j_2 and f_3 only, so it does not depend on any
            // other playlist provider.
            r0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.z.g.a(a.B, a.c_3, a.j_2, a.f_3));
        }

        /**
         * Returns the playlist's cached f_3 instance; the first call creates it.
         */
        @Override
        public f1 b() {
            return f_3.get();
        }

        /**
         * The first call makes m0_2 and its 27 inputs resolve as needed; later calls return the
         * same object for this playlist.
         */
        @Override
        public v0 c() {
            return m0_2.get();
        }

        /**
         * Each call returns a new f_2 bound to the parent player and this playlist; every source
         * component it creates shares this playlist's singletons.
         */
        @Override
        public r.a a() {
            return new f_2(a, b_3);
        }
    }

    // Source-scoped subcomponent, created per source id.
    private static final class g implements r {
        /**
         * As in d, each field is assigned once in a(...). Several names (d_3, e_3, f_3, n0) repeat
         * fields of d or e with different meanings, so a. or b_3. in front marks a parent's
         * provider.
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
        private Provider<com.bitmovin.player.core.t.i0> X;
        private Provider<com.bitmovin.player.core.z.c> Y;
        private Provider<com.bitmovin.player.core.l0.h> Z;
        private Provider<com.bitmovin.player.core.j.u> a0;
        private Provider<com.bitmovin.player.core.j.n> b0;
        private Provider<com.bitmovin.player.core.a1.f> c0;
        /**
         * Wraps the source id string given to this component; it is the first input of many
         * source-level factories.
         */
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
        /**
         * Self-reference; not passed anywhere in the code shown.
         */
        private final g c_3 = this;
        /**
         * Parent player component, read as a.*.
         */
        private final e a;
        /**
         * Parent playlist component, read as b_3.*; set in the constructor before wiring starts.
         */
        private final d b_3;

        // Builds the source-scoped provider graph; the parameter s shadows field s, hence this.s below.
        private void a(String s, com.bitmovin.player.core.a0.a a1) {
            // d_3 is assigned inside e_3's argument list, so the source id provider exists before
            // e_3 is built.
            e_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.x.a(d_3 = InstanceFactory.create(s)));
            // Joins the playlist-level e_3 with this source's e_3. The two fields share a name but
            // belong to different scopes.
            f_3 = DoubleCheck.provider((Provider) com.bitmovin.player.core.o.g.a(b_3.e_3, e_3));
            // g_3 wraps the caller's a0.a object. h_2 is built from it and the player's f_3, and
            // h_2 is then passed to most factories below.
            h_2 = DoubleCheck.provider((Provider) l1.a(g_3 = InstanceFactory.create(a1), a.f_3));
            i_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.n.a(a.l_2, (Provider) f_3, h_2));
            // j combines the source id, h_2 and f_3 with the playlist's shared g_3.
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
            // provider is the same object as r_2 and is passed to this.s on the next statement.
            Provider provider = r_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.b1.i.a(d_3, b_3.g_3,
                    (Provider) p, (Provider) l_2, (Provider) q_2));
            this.s = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.i.a(d_3, (Provider) f_3,
                    (Provider) m_2, (Provider) o_2, provider, h_2));
            // provider1 is the same object as t; t is passed to u here and again to M and n0
            // further down.
            Provider provider1 = t = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.f.a(a.j_2));
            u = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.k.a(d_3, (Provider) f_3, provider1));
            v_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.m.a(d_3, (Provider) f_3, a.l_2,
                    (Provider) u, a.x, h_2, a.Q));
            w = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.n.a(d_3, (Provider) f_3, (Provider) q_2));
            // x_2 takes ten providers, including j, this.s, v_2 and w from the lines above; it is
            // used by P and n0.
            x_2 = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.x.a(d_3, a.l_2, (Provider) f_3, a.x,
                    (Provider) j, (Provider) this.s, (Provider) v_2, (Provider) w, a.r, h_2));
            y = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.i.a());
            z = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.d.a(a.R, a.l_2));
            // A is created inside B's factory call, and provider2 is the same object as B, passed
            // to C.
            Provider provider2 = B = DoubleCheck.provider((Provider) com.bitmovin.player.core.h1.b.a(A = DoubleCheck.provider((Provider) p1.a())));
            C = DoubleCheck.provider((Provider) com.bitmovin.player.core.h1.g.a((Provider) z, provider2, (Provider) l_2));
            D = DoubleCheck.provider((Provider) com.bitmovin.player.core.g1.c.a(a.l_2, (Provider) z, (Provider) l_2,
                    b_3.o0_2));
            F = DoubleCheck.provider((Provider) com.bitmovin.player.core.n0.i.a(E = DoubleCheck.provider((Provider) k1.a())));
            // G combines fifteen providers from all three scopes, including playlist-level q0 and
            // o0_2 and player-level O.
            G = DoubleCheck.provider((Provider) com.bitmovin.player.core.e1.g.a(d_3, a.l_2, (Provider) f_3, h_2,
                    b_3.g_3, a.b_3, a.x, a.O, (Provider) l_2, (Provider) y, C, D, b_3.q0, b_3.o0_2, (Provider) F));
            H = DoubleCheck.provider((Provider) x0.a());
            I = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.v0.a());
            Provider provider3 = J = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.w0.a());
            K = DoubleCheck.provider((Provider) com.bitmovin.player.core.y.y0.a(H, I, provider3));
            L = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.e.a(a.c_3, a.j_2, a.v));
            M = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.h.a(a.j_2, a.S, t, E, h_2));
            N = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.k.a((Provider) l_2, a.x));
            O = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.q.a(d_3, (Provider) f_3, h_2));
            P = DoubleCheck.provider((Provider) com.bitmovin.player.core.p0.i.a(d_3, a.b_3, a.e_3, b_3.g_3,
                    (Provider) x_2, (Provider) L, (Provider) M, (Provider) N, O));
            Q = DoubleCheck.provider((Provider) com.bitmovin.player.core.i1.b.a(a.l_2, (Provider) f_3, h_2));
            R = DoubleCheck.provider((Provider) com.bitmovin.player.core.j1.c.a(a.l_2, d_3, (Provider) f_3, h_2, a.x, J));
            S = DoubleCheck.provider((Provider) com.bitmovin.player.core.j1.g.a(d_3, a.l_2, (Provider) f_3, h_2, a.x, H));
            T = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.q.a(b_3.o0_2));
            Provider provider4 = U = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.k.a());
            // V combines T (from the playlist's o0_2) with U; provider4 is the same object as U.
            V = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.m.a((Provider) T, provider4));
            W = DoubleCheck.provider((Provider) com.bitmovin.player.core.k1.o.a(d_3, a.l_2, (Provider) f_3, h_2, a.x, I,
                    (Provider) V, (Provider) l_2));
            X = DoubleCheck.provider((Provider) com.bitmovin.player.core.t.k0.a(d_3, (Provider) f_3, h_2, a.x));
            Y = DoubleCheck.provider((Provider) com.bitmovin.player.core.z.e.a(d_3, a.l_2, (Provider) f_3, h_2, a.x));
            // Z reads the playlist's r0 along with its e_3 and g_3, so it needs the playlist
            // component fully wired first, which d's constructor ensures.
            Z = DoubleCheck.provider((Provider) com.bitmovin.player.core.l0.i.a(d_3, a.b_3, b_3.e_3, b_3.g_3, b_3.r0,
                    h_2));
            // provider5 is the same object as a0, passed on to b0.
            Provider provider5 = a0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.v.a(d_3,
                    (Provider) f_3, a.s));
            b0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.j.o.a((Provider) f_3, provider5));
            c0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.g.a(d_3, (Provider) f_3));
            d0 = DoubleCheck.provider((Provider) com.bitmovin.player.core.a1.e0.a(d_3, (Provider) f_3,
                    (Provider) this.s, a.x));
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
            // n0 receives 31 providers and is what a() returns. b_3.n0 in the list is the
            // playlist's provider from module e2; n0 on the left is this component's own result.
            n0 = DoubleCheck.provider((Provider) d1.a(a.x, (Provider) f_3, b_3.n0, i_2, (Provider) x_2, (Provider) G, K,
                    (Provider) P, Q, R, (Provider) S, (Provider) W, X, (Provider) Y, (Provider) Z, t, (Provider) b0, O,
                    (Provider) c0, d0, e0_2, f0, g0, h0, (Provider) q_2, i0, j0, k0_2, l0, (Provider) l_2, m0));
        }

        /**
         * Private; only f_2 creates a g, after checking that s and a2 are not null.
         */
        private g(e a1, d b_3, String s, com.bitmovin.player.core.a0.a a2) {
            a = a1;
            // The constructor parameter b_3 shadows the field, so this.b_3 is needed to store it.
            // Both parent fields must be set before a(s, a2), since the wiring reads them at once.
            this.b_3 = b_3;
            a(s, a2);
        }

        /**
         * The first call builds n0 and whatever of its 31 inputs its factory reads; later calls
         * return the same instance for this source.
         */
        @Override
        public com.bitmovin.player.core.l.c1 a() {
            return n0.get();
        }
    }

    /**
     * Factory for source components bound to one player and one playlist; it keeps no other state.
     */
    private static final class f_2 implements r.a {
        private final e a;
        private final d b;

        /**
         * Every call makes a new g, so calling twice with the same id gives two separate
         * components with their own source-level singletons. They still share one playlist-level
         * g_3 and one player-level x.
         */
        @Override
        public r a(String s, com.bitmovin.player.core.a0.a a1) {
            // The source id and the a0.a object are checked before construction so a null fails
            // here rather than on a later get().
            Preconditions.checkNotNull(s);
            Preconditions.checkNotNull(a1);
            return new g(a, b, s, a1);
        }

        private f_2(e a1, d b2) {
            a = a1;
            b = b2;
        }
    }

    /**
     * Factory for playlist components bound to one player; each a(config) call gives a new d.
     */
    private static final class c implements k.a {
        private final e a;

        @Override
        public k a(PlaylistConfig config) {
            // Checked before d is built because InstanceFactory.create inside d would otherwise
            // receive it.
            Preconditions.checkNotNull(config);
            // New u and e0 module objects are created per playlist, so providers taken from them
            // (H, U, V, Z and the rest) never share module state across playlists.
            return new d(a, new com.bitmovin.player.core.y.u(), new com.bitmovin.player.core.y.e0(), config);
        }

        private c(e a1) {
            a = a1;
        }
    }
}

/*
 * Checks that the library's JSON models convert through the shared VitalClient.moshi instance as
 * API and device code expect. Most cases go through convert, which decodes a JSON literal and
 * asserts that encoding it and decoding again gives an equal value. It then returns the first
 * decode so the test can compare it with a hand-built object. failure covers inputs that must be
 * rejected and returns the JsonDataException message so its wording can be asserted. The fixed
 * instants, the shared Source and the sample and sampleJson pair keep expected objects and JSON
 * texts in step, so changing one side means changing the other.
 */
package io.welsarex.client

import com.squareup.moshi.JsonDataException
import io.welsarex.client.jwt.FirebaseTokenRefreshError
import io.welsarex.client.jwt.FirebaseTokenRefreshErrorResponse
import io.welsarex.client.jwt.FirebaseTokenRefreshResponse
import io.welsarex.client.jwt.VitalJWTAuthRecord
import io.welsarex.client.jwt.VitalSignInTokenClaims
import io.welsarex.client.services.data.*
import io.welsarex.client.services.data.MenstrualCycle.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.time.LocalDate

/**
 * Each model converts through VitalClient.moshi as a caller gets it: decoded from a JSON text,
 * then encoded and decoded again to the same value.
 */
class ModelJsonTest {

    /**
     * Equals the text 2024-05-01T08:00:00Z that the JSON literals use for start dates, timestamps
     * and created_on, so a literal and this value must change together.
     */
    private val at = Instant.parse("2024-05-01T08:00:00Z")
    /**
     * One hour after at. It stands for end dates and for the second connection's created_on, so a
     * pair of swapped fields would fail the equality checks.
     */
    private val end = Instant.parse("2024-05-01T09:00:00Z")
    private val oura = Source("Oura", "oura", "https://logo")

    /**
     * Decodes json into T, re-encodes that value and decodes it again, and asserts that the two
     * decodes are equal. This catches a field that decodes but is dropped or renamed on encoding.
     * reified on an inline function is what lets T::class.java name the class at runtime. Equality
     * relies on the data classes' generated equals, so lists, maps and Doubles compare by content.
     */
    private inline fun <reified T : Any> convert(json: String): T {
        val adapter = VitalClient.moshi.adapter(T::class.java)
        // The !! turns a literal JSON null, which fromJson returns as null, into a test failure
        // instead of a nullable result.
        val value = adapter.fromJson(json)!!
        assertEquals(value, adapter.fromJson(adapter.toJson(value)))
        return value
    }

    /**
     * Asserts that decoding json as T throws JsonDataException and returns its message. If
     * decoding succeeds, or throws another exception type, assertThrows fails the test instead.
     */
    private inline fun <reified T : Any> failure(json: String): String =
        assertThrows(JsonDataException::class.java) {
            // The decoded value is never used, because only the exception matters here.
            VitalClient.moshi.adapter(T::class.java).fromJson(json)
        }.message!!

    /**
     * Builds the value that sampleJson describes. id is left out so it takes its default null, and
     * the two functions must keep the same unit, dates, bundle, model and type.
     */
    private fun sample(value: Double) = LocalQuantitySample(
        value = value, unit = "kg", startDate = at, endDate = end, sourceBundle = "com.app",
        deviceModel = "Pixel", type = SourceType.Phone
    )

    /**
     * JSON for sample(value). $value is written with Double.toString, so 120.0 appears as 120.0.
     * The device model goes under product_type, and SourceType.Phone is written as phone.
     */
    private fun sampleJson(value: Double) = """{"value":$value,"unit":"kg","start_date":"2024-05-01T08:00:00Z",
        "end_date":"2024-05-01T09:00:00Z","source_bundle":"com.app","product_type":"Pixel","type":"phone"}"""

    @Test
    fun authStrategies() {
        val apiKey = VitalClientAuthStrategy.APIKey("key-1", Environment.Sandbox, Region.EU)
        val apiKeyJson = """{"apiKey":"key-1","environment":"sandbox","region":"eu"}"""
        assertEquals(apiKey, convert<VitalClientAuthStrategy.APIKey>(apiKeyJson))
        // Compares the encoded text as a whole. Keys must follow the constructor's property order,
        // and the enums must be written as their @Json names, sandbox and eu.
        assertEquals(apiKeyJson, VitalClient.moshi.adapter(VitalClientAuthStrategy.APIKey::class.java).toJson(apiKey))

        assertEquals(
            VitalClientAuthStrategy.JWT(Environment.Production, Region.US),
            convert<VitalClientAuthStrategy.JWT>("""{"environment":"production","region":"us"}""")
        )
    }

    @Test
    fun jwtSession() {
        // expiry is read from an ISO-8601 string into an Instant. pendingReauthentication is
        // absent, so it takes its default false.
        val record = convert<VitalJWTAuthRecord>(
            """{"environment":"sandbox","region":"us","userId":"u1","teamId":"t1","gcipTenantId":"g1",
            "publicApiKey":"pk","accessToken":"at","refreshToken":"rt","expiry":"2024-05-01T08:00:00Z"}"""
        )
        assertEquals(
            VitalJWTAuthRecord(Environment.Sandbox, Region.US, "u1", "t1", "g1", "pk", "at", "rt", at, false),
            record
        )
        // Encoding writes the defaulted pendingReauthentication as an explicit false after expiry,
        // so a default value is not left out of the output.
        assertTrue(VitalClient.moshi.adapter(VitalJWTAuthRecord::class.java).toJson(record)
            .endsWith(""""expiry":"2024-05-01T08:00:00Z","pendingReauthentication":false}"""))

        // expires_in is a quoted string in this response, and the expected value keeps it as the
        // string 3600 rather than a number.
        assertEquals(
            FirebaseTokenRefreshResponse("3600", "rt2", "id2"),
            convert<FirebaseTokenRefreshResponse>("""{"expires_in":"3600","refresh_token":"rt2","id_token":"id2"}""")
        )
        // The error details are wrapped in a nested object under the key error.
        assertEquals(
            FirebaseTokenRefreshErrorResponse(FirebaseTokenRefreshError("TOKEN_EXPIRED", "INVALID_ARGUMENT")),
            convert<FirebaseTokenRefreshErrorResponse>(
                """{"error":{"message":"TOKEN_EXPIRED","status":"INVALID_ARGUMENT"}}"""
            )
        )
        // team_id sits inside the nested claims object, while the top-level keys iss, uid and
        // tenant_id fill issuer, userId and gcipTenantId.
        assertEquals(
            VitalSignInTokenClaims.RawClaims("issuer", "u1", VitalSignInTokenClaims.RawInnerClaims("t1"), "tenant"),
            convert<VitalSignInTokenClaims.RawClaims>(
                """{"iss":"issuer","uid":"u1","claims":{"team_id":"t1"},"tenant_id":"tenant"}"""
            )
        )
    }

    @Test
    fun userLinkAndProviderApi() {
        // fallback_time_zone is given here, so its default null is not exercised by this case.
        assertEquals(CreateUserRequest("c1", "Europe/London"),
            convert<CreateUserRequest>("""{"client_user_id":"c1","fallback_time_zone":"Europe/London"}"""))
        // user_key is present, although userKey is nullable and would also accept null.
        assertEquals(CreateUserResponse("u1", "key", "c1"),
            convert<CreateUserResponse>("""{"user_id":"u1","user_key":"key","client_user_id":"c1"}"""))
        assertEquals(User("u1", "t1", "c1", at),
            convert<User>("""{"user_id":"u1","team_id":"t1","client_user_id":"c1","created_on":"2024-05-01T08:00:00Z"}"""))
        assertEquals(CreateSignInTokenResponse("u1", "tok"),
            convert<CreateSignInTokenResponse>("""{"user_id":"u1","sign_in_token":"tok"}"""))
        assertEquals(CreateLinkRequest("u1", "oura", "app://done"),
            convert<CreateLinkRequest>("""{"user_id":"u1","provider":"oura","redirect_url":"app://done"}"""))
        assertEquals(CreateLinkResponse("lt"), convert<CreateLinkResponse>("""{"link_token":"lt"}"""))
        // Every optional field of LinkResponse is set here. pending_provider_mfa and sms select
        // their enum constants through the @Json names.
        assertEquals(
            LinkResponse(LinkResponse.State.PendingProviderMFA, "app://next", "mfa", "code needed",
                LinkResponse.ProviderMFA(LinkResponse.ProviderMFA.Method.Sms, "***12")),
            convert<LinkResponse>("""{"state":"pending_provider_mfa","redirect_url":"app://next","error_type":"mfa",
                "error":"code needed","provider_mfa":{"method":"sms","hint":"***12"}}""")
        )
        assertEquals(LinkPasswordProviderInput("ada", "pw", "us"),
            convert<LinkPasswordProviderInput>("""{"username":"ada","password":"pw","region":"us"}"""))
        assertEquals(CompletePasswordProviderMFAInput("123456"),
            convert<CompletePasswordProviderMFAInput>("""{"mfa_code":"123456"}"""))
        // The third constructor argument is expected to be null, and none of the JSON keys
        // supplies it, so decoding must leave that property null.
        assertEquals(
            OauthLinkResponse("Oura", "oura", null, "https://logo", "wearable", "https://oauth", "oauth", true, 7),
            convert<OauthLinkResponse>("""{"name":"Oura","slug":"oura","logo":"https://logo","group":"wearable",
                "oauth_url":"https://oauth","auth_type":"oauth","is_active":true,"id":7}""")
        )
        assertEquals(Provider("Oura", ProviderSlug.Oura, "https://logo"),
            convert<Provider>("""{"name":"Oura","slug":"oura","logo":"https://logo"}"""))

        // Resource names such as sleep and workouts become VitalAPIResource map keys. The workouts
        // entry has no scopeRequirements key. The second provider has an empty
        // resource_availability object and puts created_on last, so both missing optional parts
        // and key order are exercised.
        val connections = convert<UserConnectionsResponse>(
            """{"providers":[
              {"name":"Oura","slug":"oura","logo":"l1","status":"connected","created_on":"2024-05-01T08:00:00Z",
               "resource_availability":{
                 "sleep":{"status":"available","scopeRequirements":{
                   "user_granted":{"required":["daily"],"optional":["heartrate"]},
                   "user_denied":{"required":[],"optional":["spo2"]}}},
                 "workouts":{"status":"unavailable"}}},
              {"name":"Health Connect","slug":"health_connect","logo":"l2","status":"error",
               "resource_availability":{},"created_on":"2024-05-01T09:00:00Z"}]}"""
        )
        // The workouts availability is built with its status alone, so the absent
        // scopeRequirements must decode to whatever that one-argument constructor gives. Map
        // equality ignores entry order.
        assertEquals(
            UserConnectionsResponse(listOf(
                UserConnection("Oura", ProviderSlug.Oura, "l1", UserConnectionStatus.Connected, mapOf(
                    VitalAPIResource("sleep") to ResourceAvailability(ResourceAvailability.Status.Available,
                        ScopeRequirementsGrants(ScopeRequirements(listOf("daily"), listOf("heartrate")),
                            ScopeRequirements(emptyList(), listOf("spo2")))),
                    VitalAPIResource("workouts") to ResourceAvailability(ResourceAvailability.Status.Unavailable)
                ), at),
                UserConnection("Health Connect", ProviderSlug.HealthConnect, "l2", UserConnectionStatus.Error,
                    emptyMap(), end)
            )),
            connections
        )

        assertEquals(ManualProviderRequest("u1", "p1", listOf("steps", "sleep")),
            convert<ManualProviderRequest>("""{"user_id":"u1","provider_id":"p1","granted_permissions":["steps","sleep"]}"""))
        assertEquals(ManualProviderResponse(true), convert<ManualProviderResponse>("""{"success":true}"""))
        // A false success still carries an error and both source lists, and each list keeps its
        // JSON order.
        assertEquals(RefreshResponse(false, "u1", "timeout", listOf("oura"), listOf("fitbit", "polar")),
            convert<RefreshResponse>("""{"success":false,"user_id":"u1","error":"timeout",
                "refreshed_sources":["oura"],"failed_sources":["fitbit","polar"]}"""))
    }

    @Test
    fun summaryData() {
        // The first activity gives whole numbers such as 450 and 8000, which land in Double
        // properties as 450.0 and 8000.0. The second activity sets calories_total and steps to
        // null and leaves the other measurements and the source logo out. An explicit null and an
        // absent key both yield null.
        assertEquals(
            ActivitiesResponse(listOf(
                Activity("u1", "a1", "2024-05-01", 2100.5, 450.0, 8000.0, 6.2, 120.0, 60.0, 15.0, oura),
                Activity("u1", "a2", "2024-05-02", null, null, null, null, null, null, null, Source("Manual", "manual", null))
            )),
            convert<ActivitiesResponse>("""{"activity":[
              {"user_id":"u1","id":"a1","calendar_date":"2024-05-01","calories_total":2100.5,"calories_active":450,
               "steps":8000,"distance":6.2,"low":120,"medium":60,"high":15,
               "source":{"name":"Oura","slug":"oura","logo":"https://logo"}},
              {"user_id":"u1","id":"a2","calendar_date":"2024-05-02","calories_total":null,"steps":null,
               "source":{"name":"Manual","slug":"manual"}}]}""")
        )
        // Encoding leaves out every null property, including the nested source logo, instead of
        // writing null, and writes the rest in constructor order. This literal has to match that
        // text exactly.
        assertEquals("""{"user_id":"u1","id":"a3","calendar_date":"2024-05-03","source":{"name":"Manual","slug":"manual"}}""",
            VitalClient.moshi.adapter(Activity::class.java)
                .toJson(Activity("u1", "a3", "2024-05-03", null, null, null, null, null, null, null, Source("Manual", "manual", null))))
        // The second record omits weight and fat entirely, and both are expected as null.
        assertEquals(
            BodyDataResponse(listOf(BodyData("u1", "b1", "2024-05-01", 70.5, 18.2, oura),
                BodyData("u1", "b2", "2024-05-02", null, null, oura))),
            convert<BodyDataResponse>("""{"body":[
              {"user_id":"u1","id":"b1","calendar_date":"2024-05-01","weight":70.5,"fat":18.2,
               "source":{"name":"Oura","slug":"oura","logo":"https://logo"}},
              {"user_id":"u1","id":"b2","calendar_date":"2024-05-02",
               "source":{"name":"Oura","slug":"oura","logo":"https://logo"}}]}""")
        )
        // user_key is absent, and userKey comes back null.
        assertEquals(Profile("u1", null, "p1", 172.5, oura),
            convert<Profile>("""{"user_id":"u1","id":"p1","height":172.5,
                "source":{"name":"Oura","slug":"oura","logo":"https://logo"}}"""))

        // The first workout fills every field. The second carries only the keys of its non-null
        // properties, so everything else in it must decode to null.
        val workouts = convert<WorkoutsResponse>("""{"workouts":[
          {"user_id":"u1","user_key":"k1","id":"w1","title":"Run","calendar_date":"2024-05-01","timezone_offset":3600,
           "average_hr":140,"max_hr":175,"distance":5000,"time_start":"2024-05-01T08:00:00Z",
           "time_end":"2024-05-01T09:00:00Z","calories":420.5,"sport":{"id":3,"name":"Running","slug":"running"},
           "hr_zones":[300,1200,900],"moving_time":3400,"total_elevation_gain":35,"elev_high":120,"elev_low":85,
           "average_speed":2.8,"max_speed":4.1,"average_watts":210,"device_watts":1,"max_watts":380,
           "weighted_average_watts":220,"map":{"id":"m1","polyline":"abc","summary_polyline":"ab"},
           "provider_id":"strava-9","source":{"name":"Strava","slug":"strava","logo":null}},
          {"user_id":"u1","user_key":"k1","id":"w2","calendar_date":"2024-05-02",
           "source":{"name":"Oura","slug":"oura","logo":"https://logo"}}]}""").workouts
        assertEquals(2, workouts.size)
        with(workouts[0]) {
            assertEquals("Run", title)
            assertEquals(3600, timezoneOffset)
            assertEquals(175.0, maxHr)
            assertEquals(end, timeEnd)
            assertEquals(Sport(3, "Running", "running"), sport)
            // hr_zones decodes into a List<Any>, where JSON numbers become Doubles. The whole
            // numbers 300, 1200 and 900 are therefore expected as 300.0, 1200.0 and 900.0.
            assertEquals(listOf(300.0, 1200.0, 900.0), hrZones)
            assertEquals(3400, movingTime)
            assertEquals(220.0, weightedAverageWatts)
            assertEquals(MapData("m1", "abc", "ab"), map)
            assertEquals("strava-9", providerId)
            // The logo was an explicit null in the JSON, and it decodes to null like an absent
            // one.
            assertEquals(Source("Strava", "strava", null), source)
        }
        // The keys missing from the second workout leave sport and map null.
        with(workouts[1]) {
            assertNull(sport)
            assertNull(map)
            assertEquals(oura, source)
        }

        // time is a list of Ints and keeps 0 and 1 as integers. Every other series is a list of
        // Doubles, so 80 becomes 80.0 and the 0 in distance becomes 0.0.
        assertEquals(
            WorkoutStreamResponse(listOf(0, 1), listOf(80.0, 82.0), listOf(10.0, 11.0), listOf(2.5, 2.6),
                listOf(120.0, 121.0), listOf(51.5, 51.6), listOf(-0.1, -0.2), listOf(0.0, 2.5), listOf(200.0, 210.0),
                listOf(1.0, 2.0)),
            convert<WorkoutStreamResponse>("""{"time":[0,1],"cadence":[80,82],"altitude":[10,11],
                "velocity_smooth":[2.5,2.6],"heartrate":[120,121],"lat":[51.5,51.6],"lng":[-0.1,-0.2],
                "distance":[0,2.5],"power":[200,210],"resistance":[1,2]}""")
        )
        assertEquals(ScalarSample(at, 5.5, "glucose", "mmol/L", 3600),
            convert<ScalarSample>("""{"timestamp":"2024-05-01T08:00:00Z","value":5.5,"type":"glucose",
                "unit":"mmol/L","timezone_offset":3600}"""))
        // The negative timezone_offset of -3600 is kept as is, and the integer readings 120 and 80
        // land as Doubles.
        assertEquals(BloodPressureSample(at, 120.0, 80.0, "cuff", "mmHg", -3600),
            convert<BloodPressureSample>("""{"timestamp":"2024-05-01T08:00:00Z","systolic":120,"diastolic":80,
                "type":"cuff","unit":"mmHg","timezone_offset":-3600}"""))
    }

    @Test
    fun healthDataUpload() {
        // The pulse key is absent, so the nullable pulse decodes to null.
        assertEquals(
            LocalBloodPressureSample(sample(120.0), sample(80.0), null),
            convert<LocalBloodPressureSample>("""{"systolic":${sampleJson(120.0)},"diastolic":${sampleJson(80.0)}}""")
        )
        // Each body measurement is a list of samples. waist_circumference is an empty array and is
        // expected as an empty list.
        assertEquals(
            LocalBody(listOf(sample(70.0), sample(70.5)), listOf(sample(18.0)), listOf(sample(22.1)),
                listOf(sample(55.0)), emptyList()),
            convert<LocalBody>("""{"body_mass":[${sampleJson(70.0)},${sampleJson(70.5)}],
                "body_fat_percentage":[${sampleJson(18.0)}],"body_mass_index":[${sampleJson(22.1)}],
                "lean_body_mass":[${sampleJson(55.0)}],"waist_circumference":[]}""")
        )
        // The JSON key height fills heightInCm, and the date of birth is a full Instant rather
        // than a date.
        assertEquals(LocalProfile("female", at, 170),
            convert<LocalProfile>("""{"biological_sex":"female","date_of_birth":"2024-05-01T08:00:00Z","height":170}"""))
        // Inside sleep_stages the keys are camelCase, such as awakeSleepSamples, while the outer
        // keys are snake_case. Stages given as empty arrays must stay empty lists.
        assertEquals(
            LocalSleep("s1", at, end, "com.app", "Pixel", SourceType.Watch, 90, 50, 60, 45.5, 14.5,
                LocalSleep.Stages(listOf(sample(1.0)), listOf(sample(2.0), sample(3.0)), emptyList(),
                    listOf(sample(4.0)), emptyList(), emptyList()),
                listOf(sample(36.5)), 82, mapOf("ring" to "gen3")),
            convert<LocalSleep>("""{"id":"s1","start_date":"2024-05-01T08:00:00Z","end_date":"2024-05-01T09:00:00Z",
                "source_bundle":"com.app","product_type":"Pixel","source_type":"watch","heart_rate_maximum":90,
                "heart_rate_minimum":50,"heart_rate_mean":60,"hrv_mean_sdnn":45.5,"respiratory_rate_mean":14.5,
                "sleep_stages":{"awakeSleepSamples":[${sampleJson(1.0)}],
                  "deepSleepSamples":[${sampleJson(2.0)},${sampleJson(3.0)}],"lightSleepSamples":[],
                  "remSleepSamples":[${sampleJson(4.0)}],"outOfBedSleepSamples":[],"unknownSleepSamples":[]},
                "wrist_temperature":[${sampleJson(36.5)}],"score":82,"metadata":{"ring":"gen3"}}""")
        )
        // The arguments follow the constructor order. After maximum 175, minimum 60 and mean 140,
        // the six numbers 10 to 60 are heart rate zones 1 to 6.
        assertEquals(
            LocalWorkout("w1", at, end, "com.app", "Watch 4", SourceType.Watch, "running", 420.5, 5000.0,
                175, 60, 140, 10, 20, 30, 40, 50, 60, mapOf("route" to "park")),
            convert<LocalWorkout>("""{"id":"w1","start_date":"2024-05-01T08:00:00Z","end_date":"2024-05-01T09:00:00Z",
                "source_bundle":"com.app","product_type":"Watch 4","source_type":"watch","sport":"running",
                "calories":420.5,"distance":5000,"heart_rate_maximum":175,"heart_rate_minimum":60,
                "heart_rate_mean":140,"heart_rate_zone_1":10,"heart_rate_zone_2":20,"heart_rate_zone_3":30,
                "heart_rate_zone_4":40,"heart_rate_zone_5":50,"heart_rate_zone_6":60,"metadata":{"route":"park"}}""")
        )

        val day = LocalDate.parse("2024-05-01")
        val next = LocalDate.parse("2024-05-02")
        // The cycle sits under the key cycle, beside source_bundle. cycle_end is absent and
        // expected as null, and dates are plain yyyy-MM-dd text read as LocalDate. The second
        // sexual_activity entry has no protection_used, so that value decodes to null.
        assertEquals(
            LocalMenstrualCycle("com.app", MenstrualCycle(
                periodStart = day, periodEnd = next, cycleEnd = null,
                menstrualFlow = listOf(MenstrualFlowEntry(day, MenstrualFlow.Heavy), MenstrualFlowEntry(next, MenstrualFlow.Light)),
                cervicalMucus = listOf(CervicalMucusEntry(day, CervicalMucusQuality.EggWhite)),
                intermenstrualBleeding = listOf(IntermenstrualBleedingEntry(next)),
                contraceptive = listOf(ContraceptiveEntry(day, ContraceptiveType.IntravaginalRing)),
                detectedDeviations = listOf(DetectedDeviationEntry(day, MenstrualDeviation.IrregularMenstrualCycles)),
                ovulationTest = listOf(OvulationTestEntry(day, OvulationTestResult.LuteinizingHormoneSurge)),
                homePregnancyTest = listOf(HomePregnancyTestEntry(day, HomeTestResult.Negative)),
                homeProgesteroneTest = listOf(HomeProgesteroneTestEntry(next, HomeTestResult.Positive)),
                sexualActivity = listOf(SexualActivityEntry(day, true), SexualActivityEntry(next, null)),
                basalBodyTemperature = listOf(BasalBodyTemperatureEntry(day, 36.4)),
            )),
            convert<LocalMenstrualCycle>("""{"source_bundle":"com.app","cycle":{"period_start":"2024-05-01",
                "period_end":"2024-05-02","menstrual_flow":[{"date":"2024-05-01","flow":"heavy"},
                {"date":"2024-05-02","flow":"light"}],"cervical_mucus":[{"date":"2024-05-01","quality":"egg_white"}],
                "intermenstrual_bleeding":[{"date":"2024-05-02"}],
                "contraceptive":[{"date":"2024-05-01","type":"intravaginal_ring"}],
                "detected_deviations":[{"date":"2024-05-01","deviation":"irregular_menstrual_cycles"}],
                "ovulation_test":[{"date":"2024-05-01","test_result":"luteinizing_hormone_surge"}],
                "home_pregnancy_test":[{"date":"2024-05-01","test_result":"negative"}],
                "home_progesterone_test":[{"date":"2024-05-02","test_result":"positive"}],
                "sexual_activity":[{"date":"2024-05-01","protection_used":true},{"date":"2024-05-02"}],
                "basal_body_temperature":[{"date":"2024-05-01","value":36.4}]}}""")
        )
        // Nutrition records are untyped maps, so the energy numbers 52 and 2 are expected as the
        // Doubles 52.0 and 2.0. An Int in the expected map would not compare equal.
        assertEquals(
            ManualMealCreation(HealthConnectRecordCollection(listOf(
                mapOf("name" to "apple", "energy" to 52.0), mapOf("name" to "tea", "energy" to 2.0)))),
            convert<ManualMealCreation>("""{"health_connect":{"nutrition_records":[
                {"name":"apple","energy":52},{"name":"tea","energy":2}]}}""")
        )
    }

    @Test
    fun sdkSyncState() {
        // The request body puts its time zone under tzinfo and lists the granted permissions in
        // order.
        assertEquals(UserSDKSyncStateBody("Europe/London", at, end, listOf("sleep", "steps")),
            convert<UserSDKSyncStateBody>("""{"tzinfo":"Europe/London","request_start_date":"2024-05-01T08:00:00Z",
                "request_end_date":"2024-05-01T09:00:00Z","granted_permissions":["sleep","steps"]}"""))
        // request_end_date is absent and expected as null. The present per_device_activity_ts and
        // expires_in replace their defaults of false and 0.
        assertEquals(UserSDKSyncStateResponse(UserSDKSyncStatus.Active, at, null, true, 3600L),
            convert<UserSDKSyncStateResponse>("""{"status":"active","request_start_date":"2024-05-01T08:00:00Z",
                "per_device_activity_ts":true,"expires_in":3600}"""))
        // An explicit null for scopeRequirements must equal the null given as the second argument.
        assertEquals(ResourceAvailability(ResourceAvailability.Status.Unavailable, null),
            convert<ResourceAvailability>("""{"status":"unavailable","scopeRequirements":null}"""))
    }

    @Test
    fun requiredKeysFailWithTheirNames() {
        // A missing required key is reported at the object's path $, and the message names both
        // the Kotlin property and its JSON key. Renaming either one changes this text.
        assertEquals("Required value 'redirectUrl' (JSON name 'redirect_url') missing at $",
            failure<CreateLinkRequest>("""{"user_id":"u1","provider":"oura"}"""))
        // An explicit null for a non-null property fails as well, with the path pointing at that
        // key.
        assertEquals("Non-null value 'userId' (JSON name 'user_id') was null at $.user_id",
            failure<CreateLinkRequest>("""{"user_id":null,"provider":"oura","redirect_url":"app://done"}"""))
    }

    @Test
    fun absentKeysTakeTheirDefaultsAndPresentOnesAreKept() {
        // sourceBundle, deviceModel, sourceType, calories and distance are nullable with no
        // default, so their absence yields null. heart_rate_zone_1 is an explicit null and
        // heart_rate_zone_6 a value, and both are kept. The absent metadata takes its empty-map
        // default.
        assertEquals(
            LocalWorkout("w1", at, end, null, null, null, "running", null, null,
                heartRateMaximum = 175, heartRateZone1 = null, heartRateZone6 = 60),
            convert<LocalWorkout>("""{"id":"w1","start_date":"2024-05-01T08:00:00Z","end_date":"2024-05-01T09:00:00Z",
                "sport":"running","heart_rate_maximum":175,"heart_rate_zone_1":null,"heart_rate_zone_6":60}""")
        )
        // per_device_activity_ts is absent and takes false, while expires_in of 60 overrides the
        // default 0.
        assertEquals(
            UserSDKSyncStateResponse(UserSDKSyncStatus.Paused, null, null, expiresIn = 60L),
            convert<UserSDKSyncStateResponse>("""{"status":"paused","expires_in":60}""")
        )
    }

    @Test
    fun unknownKeysAreSkipped() {
        // Unknown keys before and after link_token are skipped without failing the decode, even
        // when one of them holds nested arrays, objects and null.
        assertEquals(CreateLinkResponse("lt"),
            convert<CreateLinkResponse>("""{"extra":{"nested":[1,{"a":null}]},"link_token":"lt","more":true}"""))
    }

    @Test
    fun enumValuesOutsideTheirJsonNamesFail() {
        // staging is not a @Json name of Environment, so decoding fails. The message lists the
        // accepted names in declaration order, and only its beginning is checked.
        assertTrue(failure<VitalClientAuthStrategy.JWT>("""{"environment":"staging","region":"us"}""")
            .startsWith("Expected one of [production, sandbox] but was staging at path $.environment"))
    }
}

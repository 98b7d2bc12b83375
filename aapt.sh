#!/bin/sh
# Unpacks the AARs that Maven copied into target/ (classes into target/classes, the test ones into
# target/test-classes), then makes R and the resource table target/resources.ap_ with aapt.
set -e
cd target
res=""
for scope in main test; do
	out=classes; [ $scope = test ] && out=test-classes
	mkdir -p $out
	for aar in aar-$scope/*.aar; do
		[ -e "$aar" ] || continue
		# the test copy holds the main AARs too: unpack only the test ones
		[ $scope = test ] && [ -e aar-main/${aar#aar-test/} ] && continue
		dir=${aar%.aar}
		mkdir -p $dir && (cd $dir && jar xf ../$(basename $aar))
		for jar in $dir/classes.jar $dir/libs/*.jar; do
			[ -e "$jar" ] && (cd $out && jar xf ../$jar)
		done
		[ $scope = main ] && [ -d $dir/res ] && res="$res -S $dir/res"
	done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
	--extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.mediacompat \
	-J generated-sources/r -F resources.ap_
